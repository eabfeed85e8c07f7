/*
 * Declares the order detail screen. getOrderDetails loads one order through BasicBean for
 * setOrderDetails, while check, cancelOrder and wxPay act on an order. Details and cancel use the
 * BasicBean wrapper; check and wxPay use HttpBean.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.OrderDetailsBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface OrderDetailsContract {
    interface Model : IModel {
        //获取订单详情
        fun getOrderDetails(orderId:String): Observable<BasicBean<OrderDetailsBean>>
        /*申请检测*/
        fun check(order_id: String): Observable<HttpBean<Any>>
        //取消订单
        fun cancelOrder(order_id: String): Observable<BasicBean<Any>>
        //微信支付
        fun wxPay(orderId:String): Observable<HttpBean<ResultData.OrderWXPayResult>>
    }

    interface View : IView {
        //设置订单详情
        fun setOrderDetails(orderDetailsBean: OrderDetailsBean)
        /**
         * Takes no arguments, so it does not say whether check or cancelOrder succeeded.
         */
        fun showSuccess()

        /**
         * Receives a ResultData.AppResponse, a type that no Model call in this contract returns
         * directly.
         */
        fun submitSuccess(response: ResultData.AppResponse)
    }

    interface Presenter : IPresenter<View> {
        //获取订单详情
        fun getOrderDetails(orderId:String)
        fun check(order_id: String)

        //取消订单
        fun cancelOrder(order_id:String)

        /**
         * Named wechatPay here; it matches the Model's wxPay(orderId).
         */
        fun wechatPay(order_id:String)
    }
}
