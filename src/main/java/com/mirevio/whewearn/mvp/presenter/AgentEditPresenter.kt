/*
 * Loads a sub-user's agent details for editing and submits new or changed agent settings. Each
 * model call's result goes to the view through ss, with isShowLoading = true. Neither call
 * supplies onError, so failures get only what ss does on its own.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.AgentEditContract
import com.mirevio.whewearn.mvp.model.AgentEditModel

class AgentEditPresenter : BasePresenter<AgentEditContract.Model, AgentEditContract.View>(), AgentEditContract.Presenter {

    override fun createModel(): AgentEditContract.Model = AgentEditModel()

    override fun subAdd(sub_user_id: String) {
        mModel!!.subAdd(sub_user_id).ss(mModel, mView, isShowLoading = true,
            onSuccess = {
                mView!!.setAgentInfo(it.data)
            })
    }

    override fun addUser(
        sub_user_id: String,
        level_id: String,
        shopproportion: String,
        money: String,
        sks_money: String,
        thj_money: String,
        gzj_money: String,
        xyz_money: String,
        username: String,
        password: String
    ) {
        // All arguments are Strings passed by position, so their order must match the model's
        // addUser parameters. If it doesn't, values land in the wrong fields with no compile
        // error.
        mModel!!.addUser(
            sub_user_id,
            level_id,
            shopproportion,
            money,
            sks_money,
            thj_money,
            gzj_money,
            xyz_money,
            username,
            password
        ).ss(mModel, mView, isShowLoading = true,
            onSuccess = {
                mView!!.showMsg(it.msg)
                mView!!.finish()
            })
    }
}
