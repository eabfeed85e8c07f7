/*
 * Fetches a user code and a time value from the model in two separate calls, each sending its
 * response data to the matching view setter. Neither call reads the other's result, so they can be
 * issued in either order.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.ShareInviteContract
import com.mirevio.whewearn.mvp.model.ShareInviteModel

class ShareInvitePresenter : BasePresenter<ShareInviteContract.Model, ShareInviteContract.View>(),
    ShareInviteContract.Presenter {
    override fun createModel(): ShareInviteContract.Model = ShareInviteModel()

    override fun userCode() {
        mModel!!.userCode().ss(mModel, mView, onSuccess = {
            mView!!.setCode(it.data)
        })
    }

    override fun getTime() {
        mModel!!.getTime().ss(mModel, mView, onSuccess = {
            mView!!.setTime(it.data)
        })
    }

}
