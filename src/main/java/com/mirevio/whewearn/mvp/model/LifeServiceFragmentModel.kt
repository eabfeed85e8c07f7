/*
 * Fetches the life service list for the logged-in user in a single request. It takes no page
 * argument and reads the token from MKUtils at each call.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.LifeServiceListBean
import com.mirevio.whewearn.mvp.contract.LifeServiceFragmentContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class LifeServiceFragmentModel : BaseModel(), LifeServiceFragmentContract.Model {
    override fun getLifeServiceList(): Observable<HttpBean<LifeServiceListBean>> {
        return RetrofitClient.getInstance().getLifeServiceList(MKUtils.decodeString("token").toString())
    }
}
