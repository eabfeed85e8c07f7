/*
 * Submits an exchange for a money amount and fetches the exchange list, each through
 * RetrofitClient with the token read from MKUtils.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ChangeBean
import com.mirevio.whewearn.mvp.contract.WisdomBeanContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class WisdomBeanModel : BaseModel(),WisdomBeanContract.Model {
    override fun getExchange(money: String): Observable<HttpBean<Any>> {
       // money is sent as the caller's string; no number parsing or range check happens here.
       return RetrofitClient.getInstance().getExchange(MKUtils.decodeString("token").toString(),money)
    }

    override fun exchangeList(): Observable<HttpBean<ChangeBean>> {
        return RetrofitClient.getInstance().exchangeList(MKUtils.decodeString("token").toString())
    }
}
