/*
 * Fetches team agent lists and team summary data from TeamModel and hands each result to the View
 * through ss.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.TeamContract
import com.mirevio.whewearn.mvp.model.TeamModel

class TeamPresenter : BasePresenter<TeamContract.Model, TeamContract.View>(), TeamContract.Presenter {
    override fun createModel(): TeamContract.Model? {
        return TeamModel()
    }

    /**
     * isAgent and levelid are never sent to the model; they are passed back to the View unchanged
     * alongside the list.
     */
    override fun getAgentList(isAgent: Boolean,levelid:Int) {
        mModel!!.getAgentList().ss(mModel, mView, true, { res ->
            mView!!.setAgentList(res.data,isAgent,levelid)
        })
    }

    override fun getAgentUserList(isAgent: Boolean,levelid:Int) {
        // Both list requests end in setAgentList, so the callback carries no sign of which request
        // produced the list beyond the echoed arguments.
        mModel!!.getAgentUserList().ss(mModel, mView, true, { res ->
            mView!!.setAgentList(res.data,isAgent,levelid)
        })
    }

    override fun getAgentData() {
        mModel!!.getAgentData().ss(mModel, mView, true, { res ->
            mView!!.setTeamDate(res.data)
        })
    }
}
