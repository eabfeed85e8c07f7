/*
 * Forwards myWithdrawal, agentApply and agentWithdraw requests to the model and routes each
 * response to the view. The two calls that take money show the response's msg and then call
 * changeMoney, so the view updates its amount only from a success callback. agentWithdraw hands
 * its data to setAgentDate.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.ReflectContract
import com.mirevio.whewearn.mvp.model.ReflectModel

class ReflectPresenter :
    BasePresenter<ReflectContract.Model, ReflectContract.View>(),
    ReflectContract.Presenter {
    override fun createModel(): ReflectContract.Model = ReflectModel()

    override fun myWithdrawal(money: String) {
        mModel!!.myWithdrawal(money).ss(mModel, mView, onSuccess = {
            mView!!.showMsg(it.msg)
            mView!!.changeMoney()
        })
    }

    override fun agentApply(money: String) {
        mModel!!.agentApply(money).ss(mModel, mView, onSuccess = {
            mView!!.showMsg(it.msg)
            mView!!.changeMoney()
        })
    }

    override fun agentWithdraw(pager: String) {
        mModel!!.agentWithdraw(pager).ss(mModel, mView, onSuccess = {
            mView!!.setAgentDate(it.data)
        })
    }

}
