/*
 * Sends the service provider application, reading the login token from MKUtils at each call. It is
 * shaped like JoinAgentModel but goes through its own ApiService method.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.mvp.contract.JoinServiceProviderContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class JoinServiceProviderModel : BaseModel(), JoinServiceProviderContract.Model {
    /** type 2 applies to become a service provider (JoinAgentModel sends 1). */
    override fun summit(username: String, phone: String, industry: String, address: String, companyname: String, content: String): Observable<HttpBean<Any>> {
        // The company name and description take the places that sex and age have in the agent
        // form.
        return RetrofitClient.getInstance().joinServiceProvider(
            MKUtils.decodeString("token").toString(), username, phone, industry, address, companyname, content, 2
        )
    }
}
