/*
 * Declares the contract for a VIP video detail page. getData loads a VideoAudioBean for a type
 * String, and buy sends a product_id and charge_account and yields an AppResponse. Presenter
 * methods mirror the Model parameters and return nothing, and the unwrapped payloads reach the
 * View through showData and buySuccess.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface VideoVIPDetailsContract {
    interface Model : IModel {
        fun getData(type: String): Observable<HttpBean<ResultData.VideoAudioBean>>
        fun buy(product_id: String, charge_account: String): Observable<HttpBean<ResultData.AppResponse>>
    }

    interface View : IView {
        fun showData(bean: ResultData.VideoAudioBean)
        fun buySuccess(response: ResultData.AppResponse)
    }

    interface Presenter : IPresenter<View> {
        fun getData(type: String)
        fun buy(product_id: String, charge_account: String)
    }
}
