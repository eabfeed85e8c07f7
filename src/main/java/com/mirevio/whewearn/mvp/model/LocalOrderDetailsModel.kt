/*
 * Backs a local order detail screen: the order is read by order_no with the stored token. Refund,
 * cancel and pay are handed to a MallOrderModel built anew for each call, so these actions share
 * its requests rather than having their own.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.LocalOrderDetailsContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class LocalOrderDetailsModel : BaseModel(), LocalOrderDetailsContract.Model {
    override fun getData(order_no: String): Observable<HttpBean<ResultData.LocalOrderInfoResult>> {
        return RetrofitClient.getInstance().localOrderInfo(MKUtils.decodeString("token").toString(), order_no)
    }

    /**
     * refund_reason goes through as given; an empty reason is not caught here.
     */
    override fun applyForRefund(order_no: String, refund_reason: String): Observable<HttpBean<Any>> {
        return MallOrderModel().applyForRefund(order_no, refund_reason)
    }

    override fun cancelLocalOrder(order_no: String): Observable<HttpBean<Any>> {
        return MallOrderModel().cancelLocalOrder(order_no)
    }

    override fun payOrder(order_no: String): Observable<HttpBean<ResultData.AppResponse>> {
        return MallOrderModel().payOrder(order_no)
    }
}
