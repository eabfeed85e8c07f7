/*
 * Declares the contract for a team screen, with one request for team user data and two requests
 * for agent lists that both yield TeamAgentListBean. The Presenter list methods take isAgent and
 * levelId, which no Model call uses. setAgentList receives those values back with the bean, so the
 * View can tell which list and level arrived.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.TeamAgentListBean
import com.mirevio.whewearn.bean.TeamUserDateBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface TeamContract {
    interface Model : IModel {
        fun getAgentData(): Observable<HttpBean<TeamUserDateBean>>
        fun getAgentList(): Observable<HttpBean<TeamAgentListBean>>
        fun getAgentUserList(): Observable<HttpBean<TeamAgentListBean>>
    }

    interface View : IView {
        fun setTeamDate(teamUserDateBean: TeamUserDateBean)
        fun setAgentList(teamAgentListBean: TeamAgentListBean, isAgent: Boolean, levelId: Int)
    }

    interface Presenter : IPresenter<View> {
        fun getAgentData()
        fun getAgentList(isAgent: Boolean, levelId: Int)
        fun getAgentUserList(isAgent: Boolean, levelId: Int)
    }

}
