/*
 * Declares the order list screen for mall orders, exchange orders, video and life-service task
 * orders, and local shop orders. Its actions are check, cancel, confirm receipt, pay, delete and
 * refund. The View calls Presenter methods that return nothing, and each Model call returns an
 * Observable wrapped in HttpBean or BasicBean depending on the call. Results come back through the
 * View's setters. Several Presenter methods take a position that no Model call accepts, and the
 * same position reappears in setVideoIntegral and confirmSuccess.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ExchangeList
import com.mirevio.whewearn.bean.ExchangeResult
import com.mirevio.whewearn.bean.LifeVideo
import com.mirevio.whewearn.bean.LifeVideoBean
import com.mirevio.whewearn.bean.LocalOrderListResult
import com.mirevio.whewearn.bean.MallOrderBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

/**
 * Groups the order list roles so they are referred to as MallOrderContract.Model,
 * MallOrderContract.View and MallOrderContract.Presenter.
 */
interface MallOrderContract {
    interface Model : IModel {
        //获取订单
        fun getMallOrder( page:Int, order_diff:String,order_id:String): Observable<HttpBean<MallOrderBean>>
        //获取实物订单
        fun getExchangeOrder(page:Int, dataType:String,is_pay:String): Observable<BasicBean<ExchangeResult>>
        //获取视频完成情况
        fun getScore(order_id:String): Observable<HttpBean<LifeVideo>>
        //获取生活完成情况
        fun getLifeScore(act_id:String,order_sn:String,appid:String): Observable<HttpBean<LifeVideo>>
        /*申请检测*/
        fun check(order_id:String): Observable<HttpBean<Any>>
        //获取观看视频订单列表
        fun getVideoOrderList(pager: Int,order_id: String): Observable<HttpBean<LifeVideoBean>>
        //取消订单
        fun cancelOrder(order_id: String): Observable<BasicBean<Any>>
        /**
         * Confirms receipt of one order and returns an ExchangeResult in BasicBean; the
         * Presenter's version adds a position, which comes back in confirmSuccess.
         */
        fun confirmReceipt(order_id: String): Observable<BasicBean<ExchangeResult>>

        //微信支付
        fun payOrder(order_no:String): Observable<HttpBean<ResultData.AppResponse>>

        //微信支付
        fun wxPay(orderId:String): Observable<HttpBean<ResultData.OrderWXPayResult>>

        /**
         * Deletes by order_type and order_sn instead of the order_id that most other calls here
         * use.
         */
        fun deleteOrder(order_type:Int,order_sn: String): Observable<HttpBean<Any>>

        //获取本地订单列表
        fun getLocalOrderList(page: Int,type:Int): Observable<HttpBean<LocalOrderListResult>>

        // 申请退款
        fun applyForRefund(order_no: String, refund_reason: String): Observable<HttpBean<Any>>

        // 取消订单
        fun cancelLocalOrder(order_no: String): Observable<HttpBean<Any>>

    }

    /**
     * Setter callbacks take the unwrapped beans; only setVideoIntegral and confirmSuccess carry a
     * list position.
     */
    interface View : IView {
        //设置订单列表
        fun setMallOrderList(data: MallOrderBean)
        //设置兑换列表
        fun setExchangeOrderList(list: ExchangeList)
        //设置视频完成情况
        fun setVideoIntegral(integral:String,position:Int)
        //设置视频订单列表
        fun setVideoOrderList(videoOrderlist: LifeVideoBean)

        /**
         * Receives the position that was given to the Presenter's confirmReceipt.
         */
        fun confirmSuccess(position: Int)

        /**
         * Receives a ResultData.AppResponse, the type that the Model's payOrder yields.
         */
        fun submitSuccess(response: ResultData.AppResponse)

        //显示本地订单列表
        fun setLocalOrderList(result: LocalOrderListResult)

        /**
         * The only View method here that takes a plain message.
         */
        fun showToast(msg:String)
        /**
         * Takes no arguments, so it does not say which action succeeded.
         */
        fun showSuccess()
    }

    interface Presenter : IPresenter<View> {
         /**
          * isShowLoading has no counterpart in the Model's getMallOrder, so it stays with the
          * Presenter.
          */
         fun getMallOrder(  page:Int, order_diff:String,order_id:String,isShowLoading:Boolean)
         fun getExchangeOrder(page:Int, dataType:String, is_pay:String)
         /**
          * The position is not part of the Model's getScore request; setVideoIntegral receives an
          * integral string together with that position.
          */
         fun getScore( order_id:String,position: Int)
         /**
          * As with getScore, the position is kept out of the Model call and goes with the result
          * to setVideoIntegral.
          */
         fun getLifeScore(   act_id:String,order_sn:String,appid: String,position: Int)
        fun check( order_id:String)
        //获取观看视频订单列表
        fun getVideoOrderList(pager: Int,order_id: String)
        fun cancelOrder( order_id:String)
        /**
         * The position is passed through and comes back in confirmSuccess.
         */
        fun confirmReceipt(order_id:String,position: Int)
        fun payOrder(order_no:String)
        /**
         * Named wechatPay here; it matches the Model's wxPay(orderId), which returns a
         * ResultData.OrderWXPayResult.
         */
        fun wechatPay(order_id:String)
        fun deleteOrder(order_type: Int,order_sn:String)
        //获取本地订单列表
        fun getLocalOrderList(page: Int,type: Int)
        // 申请退款
        fun applyForRefund(order_no: String, refund_reason: String)
        // 取消订单
        fun cancelLocalOrder(order_no: String)
    }
}
