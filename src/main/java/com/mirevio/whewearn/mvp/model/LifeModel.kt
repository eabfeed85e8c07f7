/*
 * Fetches one life service's details by appid, with the login token read from MKUtils when the
 * call is made rather than when the model is built.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.LifeDetailsBean
import com.mirevio.whewearn.mvp.contract.LifeContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class LifeModel : BaseModel(), LifeContract.Model {
    override fun lifeDetails(appid: String): Observable<HttpBean<LifeDetailsBean>> {
        return RetrofitClient.getInstance().lifeDetails(MKUtils.decodeString("token").toString(), appid)
    }
}
