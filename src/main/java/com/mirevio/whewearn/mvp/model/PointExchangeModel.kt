/*
 * Wraps the point-exchange requests: creating an exchange order, loading the exchange data shown
 * in a dialog with or without a goods id, and reading an order's type by id. Each method passes
 * the token read at call time plus its arguments to RetrofitClient and returns the Observable as
 * is.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.DialogBean
import com.mirevio.whewearn.bean.PointExchangeBean
import com.mirevio.whewearn.mvp.contract.PointExchangeContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class PointExchangeModel : BaseModel(),PointExchangeContract.Model{
    override fun addOrder(
        macno: String,
        num: String,
        goods_id: String
    ): Observable<HttpBean<PointExchangeBean>> {
        return RetrofitClient.getInstance()
            .addOrder(MKUtils.decodeString("token").toString(),macno,num,goods_id)
    }
    override fun exchangeIndex(
        macno: String,
        goods_id: String
    ): Observable<HttpBean<DialogBean>> {
        return RetrofitClient.getInstance()
            .exchangeIndex(MKUtils.decodeString("token").toString(),macno,goods_id)
    }

    override fun exchangeIndexNo(macno: String): Observable<HttpBean<DialogBean>> {
        // Same reply type as exchangeIndex, but only macno is sent, for callers without a goods
        // id.
        return RetrofitClient.getInstance()
            .exchangeIndexNo(MKUtils.decodeString("token").toString(),macno)
    }

    override fun getOrderhdType(
        order_id: String
    ): Observable<HttpBean<Any>> {
        return RetrofitClient.getInstance()
            .getOrderhdType(MKUtils.decodeString("token").toString(),order_id)
    }
}
