/*
 * Declares the contract for a paged VIP video order list: the Model returns FuluOrderData wrapped
 * in HttpBean for each page, and the Presenter's getOrder takes only the page and reports back
 * through showOrder.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface VideoVIPOrderContract {
    interface Model : IModel {
        fun getOrder(page: Int): Observable<HttpBean<ResultData.FuluOrderData>>
    }

    interface View : IView {
        fun showOrder(data: ResultData.FuluOrderData)
    }

    interface Presenter : IPresenter<View> {
        fun getOrder(page: Int)
    }
}
