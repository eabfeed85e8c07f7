/*
 * Gives the share-invite screen two RetrofitClient calls as RxJava Observables: userCode sends the
 * token read from MKUtils under the "token" key, and getTime sends no arguments at all.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.EcpmTimeData
import com.mirevio.whewearn.bean.ShareBean
import com.mirevio.whewearn.mvp.contract.ShareInviteContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class ShareInviteModel : BaseModel(),ShareInviteContract.Model {
    override fun userCode(): Observable<HttpBean<ShareBean>> {
        return RetrofitClient.getInstance().userCode(MKUtils.decodeString("token").toString())
    }

    override fun getTime(): Observable<HttpBean<List<EcpmTimeData>>> {
        // No stored value is read here, so this request goes out the same whether or not a token
        // has been saved.
        return RetrofitClient.getInstance().ecpmTime()
    }
}
