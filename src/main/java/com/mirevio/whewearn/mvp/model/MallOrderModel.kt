/*
 * Supplies the order screens' network calls: each method builds one request through the shared
 * RetrofitClient instance and hands back its Observable unchanged, with no caching, mapping or
 * threading here. Most requests carry the token read through MKUtils.decodeString under the key
 * token. That token is read when the method runs, not when the Observable is subscribed. The calls
 * that pass an absolute endpoint string first get replies wrapped in BasicBean, or in HttpBean for
 * wxPay. The others wrap replies in HttpBean. No method depends on another, so they may be called
 * in any order.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ExchangeResult
import com.mirevio.whewearn.bean.LifeVideo
import com.mirevio.whewearn.bean.LifeVideoBean
import com.mirevio.whewearn.bean.LocalOrderListResult
import com.mirevio.whewearn.bean.MallOrderBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.MallOrderContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class MallOrderModel : BaseModel(),MallOrderContract.Model{
    override fun getMallOrder(
        page: Int,
        order_diff: String,
        order_id: String
    ): Observable<HttpBean<MallOrderBean>> {
        // The string 5 is fixed here, so callers choose the page, the order_diff filter and
        // order_id but never the value in that slot.
        return RetrofitClient.getInstance().getMallOrder(
            MKUtils.decodeString("token").toString(),
            order_diff,
            page,
            "5",
            order_id
        )
    }

    override fun getExchangeOrder(
        page: Int,
        dataType: String,
        is_pay: String
    ): Observable<BasicBean<ExchangeResult>> {
        // Unlike getMallOrder, this list comes back wrapped in BasicBean and takes dataType and
        // is_pay as its filters.
        return RetrofitClient.getInstance().getExchangeOrder("https://mall.example/index.php?s=/api/order/list",
            MKUtils.decodeString("token").toString(),
            page,
            dataType,
            is_pay)
    }

    override fun getVideoOrderList(
        pager: Int,
        order_id: String
    ): Observable<HttpBean<LifeVideoBean>> {
        return RetrofitClient.getInstance().getVideoOrderList(
            MKUtils.decodeString("token").toString(),
            pager,
            order_id
        )
    }

    override fun getScore(order_id: String): Observable<HttpBean<LifeVideo>> {
        return RetrofitClient.getInstance().getScore(MKUtils.decodeString("token").toString(),order_id)
    }

    override fun confirmReceipt(order_id: String): Observable<BasicBean<ExchangeResult>> {
        // Only the order id is sent; no token is attached to this request, nor to cancelOrder,
        // check or wxPay below.
        return RetrofitClient.getInstance().confirmReceipt("https://mall.example/index.php?s=/api/order/receipt",
            order_id)
    }

    override fun getLifeScore(
        act_id: String,
        order_sn: String,
        appid: String
    ): Observable<HttpBean<LifeVideo>> {
        return RetrofitClient.getInstance().getLifeScore(MKUtils.decodeString("token").toString(),
            act_id,
            order_sn,
            appid)
    }

    override fun cancelOrder(order_id: String): Observable<BasicBean<Any>> {
        return RetrofitClient.getInstance().cancelOrder("https://mall.example/index.php?s=/api/order/cancel",
            order_id)
    }

    override fun check(order_id: String): Observable<HttpBean<Any>> {
        return RetrofitClient.getInstance().checkOrder(order_id);
    }

    override fun wxPay(orderId: String): Observable<HttpBean<ResultData.OrderWXPayResult>> {
        return RetrofitClient.getInstance().wxPay("https://mall.example/index.php?s=/api/Wxpayandroid/Weixinpay",
            orderId);
    }

    override fun deleteOrder(order_type: Int,order_sn: String): Observable<HttpBean<Any>> {
        // order_type and order_sn are forwarded as given; nothing here checks that they belong
        // together.
        return RetrofitClient.getInstance().deleteOrderByOrderSn(MKUtils.decodeString("token").toString(),
            order_type,
            order_sn);
    }

    override fun getLocalOrderList(page: Int, type: Int): Observable<HttpBean<LocalOrderListResult>> {
        // A fixed 20 is sent in the slot where getMallOrder sends 5; only page and type come from
        // the caller.
        return RetrofitClient.getInstance().localOrderList(MKUtils.decodeString("token").toString(),
            page,
            "20",
            type)
    }

    override fun payOrder(order_no: String): Observable<HttpBean<ResultData.AppResponse>> {
        // Forwards to localOrderAgain with just the token and order_no, and the reply comes back
        // as ResultData.AppResponse.
        return RetrofitClient.getInstance().localOrderAgain(MKUtils.decodeString("token").toString(),
            order_no)
    }

    override fun cancelLocalOrder(order_no: String): Observable<HttpBean<Any>> {
        return RetrofitClient.getInstance().localCancelOrder(MKUtils.decodeString("token").toString(),
            order_no)
    }

    override fun applyForRefund(order_no: String, refund_reason: String): Observable<HttpBean<Any>> {
        // refund_reason is forwarded without checks, so an empty reason reaches the request as is.
        return RetrofitClient.getInstance().localRefund(MKUtils.decodeString("token").toString(),
            order_no,
            refund_reason)
    }
}
