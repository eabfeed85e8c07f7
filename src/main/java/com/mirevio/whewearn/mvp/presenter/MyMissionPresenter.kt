/*
 * Loads the user's mission list by type and page and cancels a single mission, forwarding each
 * successful response to the view.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.MyMissionContract
import com.mirevio.whewearn.mvp.model.MyMissionModel

class MyMissionPresenter : BasePresenter<MyMissionContract.Model, MyMissionContract.View>(), MyMissionContract.Presenter {
    override fun createModel(): MyMissionContract.Model? {
        return MyMissionModel()
    }

    override fun getMyMission(type: String, page: Int) {
        mModel!!.getMyMission(type, page).ss(mModel, mView, isShowLoading = true, {
            mView!!.setMyMissionList(it.data)
        })
    }

    /**
     * On success the server's msg is shown first, then position goes back so the view can update
     * that entry.
     */
    override fun unDoTask(adv_order_id: String, position: Int) {
        // loading flag left at its default
        mModel!!.unDoTask(adv_order_id).ss(mModel, mView, onSuccess = {
            mView!!.showMsg(it.msg)
            mView!!.unDoTaskSuccess(position)
        })
    }
}
