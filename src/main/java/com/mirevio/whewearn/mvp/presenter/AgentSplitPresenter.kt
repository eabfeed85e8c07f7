/*
 * Fetches several kinds of paged agent records plus an agent index, each through its own model
 * call. Each response's data goes to a matching view setter through ss. Every call supplies only
 * onSuccess and forwards pager unchanged, and all but getAgentIndex pass isShowLoading = true. The
 * !! on mModel and mView throws if either is null when a call or its callback runs.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.AgentSplitContract
import com.mirevio.whewearn.mvp.model.AgentSplitModel

class AgentSplitPresenter : BasePresenter<AgentSplitContract.Model, AgentSplitContract.View>(), AgentSplitContract.Presenter {

    override fun createModel(): AgentSplitContract.Model = AgentSplitModel()

    /**
     * pager is passed straight to the model, with no range check here.
     */
    override fun getLifeAgent(pager: Int) {
        mModel!!.getLifeAgent(pager).ss(mModel, mView, isShowLoading = true, onSuccess = {
            mView!!.setLifeAgent(it.data)
        })
    }

    override fun getIntegralAgent(pager: Int) {
        mModel!!.getIntegralAgent(pager).ss(mModel, mView, isShowLoading = true, onSuccess = {
            mView!!.setIntegralAgent(it.data)
        })
    }

    override fun getOfflineAgent(pager: Int) {
        mModel!!.getOfflineAgent(pager).ss(mModel, mView, isShowLoading = true, onSuccess = {
            mView!!.setOfflineAgent(it.data)
        })
    }

    override fun getPullAgent(pager: Int) {
        mModel!!.getPullAgent(pager).ss(mModel, mView, isShowLoading = true, onSuccess = {
            mView!!.setPullAgent(it.data)
        })
    }

    override fun getDiscountAgent(pager: Int) {
        mModel!!.getDiscountAgent(pager).ss(mModel, mView, isShowLoading = true, onSuccess = {
            mView!!.setDiscountAgent(it.data)
        })
    }

    /**
     * Unlike the paged calls, this one leaves out isShowLoading = true.
     */
    override fun getAgentIndex() {
        mModel!!.getAgentIndex().ss(mModel, mView, onSuccess = {
            mView!!.setAgentIndex(it.data)
        })
    }

    /**
     * Its data goes to setIntegralAgent, the same view setter that getIntegralAgent uses.
     */
    override fun getZkshoporderAgent(pager: Int) {
        mModel!!.getZkshoporderAgent(pager).ss(mModel, mView, isShowLoading = true, onSuccess = {
            mView!!.setIntegralAgent(it.data)
        })
    }

    override fun getFuluOrder(pager: Int) {
        mModel!!.getFuluOrder(pager).ss(mModel, mView, isShowLoading = true, onSuccess = {
            mView!!.setFuluOrderAgent(it.data)
        })
    }

    override fun getBdshoporder(pager: Int) {
        mModel!!.getBdshoporder(pager).ss(mModel, mView, isShowLoading = true, onSuccess = {
            mView!!.setBdshoporder(it.data)
        })
    }

}
