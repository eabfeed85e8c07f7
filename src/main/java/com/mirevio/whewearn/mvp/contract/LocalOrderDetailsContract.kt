/*
 * Declares the local order detail screen, where every call is keyed by order_no. getData loads the
 * order for showData, and applyForRefund and cancelLocalOrder post actions whose HttpBean payload
 * is typed Any. payOrder returns an AppResponse that reaches the View through submitSuccess.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface LocalOrderDetailsContract {

    interface Model : IModel {
        fun getData(order_no: String): Observable<HttpBean<ResultData.LocalOrderInfoResult>>

        // 申请退款
        fun applyForRefund(order_no: String, refund_reason: String): Observable<HttpBean<Any>>

        // 取消订单
        fun cancelLocalOrder(order_no: String): Observable<HttpBean<Any>>

        //微信支付
        fun payOrder(order_no: String): Observable<HttpBean<ResultData.AppResponse>>
    }

    interface View : IView {
        fun showData(result: ResultData.LocalOrderInfoResult)
        /**
         * Only payOrder yields an AppResponse here; the refund and cancel calls have no View
         * callback of their own.
         */
        fun submitSuccess(response: ResultData.AppResponse)
    }

    interface Presenter : IPresenter<View> {
        fun getData(order_no: String)
        // 申请退款
        fun applyForRefund(order_no: String, refund_reason: String)
        // 取消订单
        fun cancelLocalOrder(order_no: String)
        //微信支付
        fun payOrder(order_no: String)
    }
}
