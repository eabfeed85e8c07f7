/*
 * Declares the contract for searching exchangeable goods. The Model query returns a BasicBean,
 * rather than HttpBean, around an ExchangeGoodsListResult. The Presenter takes the same five
 * arguments and returns nothing, and the View's showData receives a ResultData.ExchangeGoodsList,
 * a different type from the Model result.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.BasicBean
import io.reactivex.rxjava3.core.Observable

interface SearchExchangeGoodsListContract {
    interface Model : IModel {
        /**
         * Arguments are positional, with Int sortPrice and is_pay between Strings, so the order
         * sortType, sortPrice, goodsName, page, is_pay must match on Model and Presenter.
         */
        fun getData(
            sortType: String,
            sortPrice: Int,
            goodsName: String,
            page: Int,
            is_pay: Int
        ): Observable<BasicBean<ResultData.ExchangeGoodsListResult>>
    }

    interface View : IView {
        fun showData(list: ResultData.ExchangeGoodsList)
    }

    interface Presenter : IPresenter<View> {
        fun getData(sortType: String, sortPrice: Int, goodsName: String, page: Int, is_pay: Int)
    }


}
