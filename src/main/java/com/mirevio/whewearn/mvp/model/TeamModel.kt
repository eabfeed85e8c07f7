/*
 * Loads team agent data through three RetrofitClient calls, each carrying the token from MKUtils.
 * Two of them return the same TeamAgentListBean type from different requests.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.TeamAgentListBean
import com.mirevio.whewearn.bean.TeamUserDateBean
import com.mirevio.whewearn.mvp.contract.TeamContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class TeamModel : BaseModel(),TeamContract.Model {
    override fun getAgentList(): Observable<HttpBean<TeamAgentListBean>> {
        // Always sends the fixed strings "1" and "10"; this method takes no arguments, so callers
        // cannot change them.
        return RetrofitClient.getInstance().getAgentList(MKUtils.decodeString("token").toString(),"1","10")
    }

    override fun getAgentUserList(): Observable<HttpBean<TeamAgentListBean>> {
        // Has the same result type as getAgentList but uses a different call that sends only the
        // token.
        return RetrofitClient.getInstance().getAgentUserList(MKUtils.decodeString("token").toString())
    }

    override fun getAgentData(): Observable<HttpBean<TeamUserDateBean>> {
        return RetrofitClient.getInstance().getAgentData(MKUtils.decodeString("token").toString())
    }

}
