/*
 * Declares the model-view-presenter contract for a paged device order list. The Model returns an
 * RxJava Observable of HttpBean wrapping a ReceiveDeviceBean. The Presenter takes only the page
 * number and returns nothing, and the View receives the unwrapped bean.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ReceiveDeviceBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface ReceiveDeviceContract {
    interface Model : IModel {
        fun userDeviceOrder(page: Int): Observable<HttpBean<ReceiveDeviceBean>>
    }

    interface View : IView {
        fun setDeviceOrder(receiveDeviceBean: ReceiveDeviceBean)
    }

    interface Presenter : IPresenter<View> {
        fun userDeviceOrder(page: Int)
    }

}
