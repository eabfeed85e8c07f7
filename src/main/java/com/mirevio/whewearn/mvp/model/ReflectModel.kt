/*
 * Issues withdrawal requests for the user and for the agent account, plus a paged agent withdrawal
 * list, each one RetrofitClient call with the token read at call time.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.AgentReflectBean
import com.mirevio.whewearn.mvp.contract.ReflectContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class ReflectModel : BaseModel(),ReflectContract.Model{
    override fun myWithdrawal(money: String): Observable<HttpBean<Any>> {
        // money is sent as the caller's String, without parsing or checks here.
        return RetrofitClient.getInstance()
            .myWithdrawal(MKUtils.decodeString("token").toString(),money)
    }

    /**
     * Here pager is a String, unlike the Int page numbers taken by the other models.
     */
    override fun agentWithdraw(pager: String): Observable<HttpBean<AgentReflectBean>> {
        return RetrofitClient.getInstance()
            .agentWithdraw(MKUtils.decodeString("token").toString(),pager)
    }

    override fun agentApply(money: String): Observable<HttpBean<Any>> {
        return RetrofitClient.getInstance()
            .agentApply(MKUtils.decodeString("token").toString(),money)
    }
}
