/*
 * Loads one mall order's details and offers cancel, check and payment requests for it, each a
 * single RetrofitClient call whose Observable is returned as is. None of these requests reads or
 * sends the stored token; they carry only the order id.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.OrderDetailsBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.OrderDetailsContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

class OrderDetailsModel : BaseModel(),OrderDetailsContract.Model{
    override fun getOrderDetails(orderId: String): Observable<BasicBean<OrderDetailsBean>> {
        // The detail request passes an absolute endpoint string first and its reply is wrapped in
        // BasicBean, while the check and wxPay replies use HttpBean.
        return RetrofitClient.getInstance().getOrderDetails("https://mall.example/index.php?s=/api/order/detail",
            orderId)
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
}
