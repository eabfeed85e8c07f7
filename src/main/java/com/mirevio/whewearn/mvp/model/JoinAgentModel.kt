/*
 * Sends the agent application form with the login token read from MKUtils at each call, so a login
 * made after this model was built is still used.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.mvp.contract.JoinAgentContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class JoinAgentModel : BaseModel(), JoinAgentContract.Model {
    /** type 1 applies to become an agent (JoinServiceProviderModel sends 2). */
    override fun summit(username: String, phone: String, industry: String, address: String, sex: String, age: String): Observable<HttpBean<Any>> {
        // The arguments keep the form's order, with sex and age after address.
        return RetrofitClient.getInstance().joinAgent(
            MKUtils.decodeString("token").toString(), username, phone, industry, address, sex, age, 1
        )
    }
}
