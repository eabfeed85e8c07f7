/*
 * Fetches and withdraws the user's missions through RetrofitClient, sending the token read via
 * MKUtils.decodeString at call time with each request and returning the Observables untouched.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.MyMissionBean
import com.mirevio.whewearn.mvp.contract.MyMissionContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class MyMissionModel : BaseModel(), MyMissionContract.Model {
    override fun getMyMission(
        type: String,
        page: Int
    ): Observable<HttpBean<MyMissionBean>> {
        return RetrofitClient.getInstance()
            .getMyMission(MKUtils.decodeString("token").toString(), type, page)
    }

    override fun unDoTask(adv_order_id: String): Observable<HttpBean<Any>> {
        // This model keeps no mission list, so nothing held here changes after unDoTask succeeds.
        return RetrofitClient.getInstance()
            .undoTask(MKUtils.decodeString("token").toString(),adv_order_id)
    }
}
