/*
 * Declares the contract for a goods search. The Model returns an Observable of HttpBean wrapping
 * ResultData.Goods. The Presenter takes the same sort, price-sort, name and page arguments but
 * returns nothing, so results reach the View only through showData.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface SearchWholeContract {
    interface Model : IModel {
        fun getData(sortType: String, sortPrice: Int, goodsName: String, page: Int): Observable<HttpBean<ResultData.Goods>>
    }

    interface View : IView {
        fun showData(result: ResultData.Goods)
    }

    interface Presenter : IPresenter<View> {
        fun getData(sortType: String, sortPrice: Int, goodsName: String, page: Int)
    }
}
