/*
 * Loads one page of VIP orders per call and passes it to the View.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.VideoVIPOrderContract
import com.mirevio.whewearn.mvp.model.VideoVIPOrderModel

class VideoVIPOrderPresenter : BasePresenter<VideoVIPOrderContract.Model, VideoVIPOrderContract.View>(), VideoVIPOrderContract.Presenter{
    override fun createModel(): VideoVIPOrderContract.Model? {
        return VideoVIPOrderModel()
    }

    /**
     * page is passed through unchanged and no page counter is kept here, so the caller tracks
     * which page comes next.
     */
    override fun getOrder(page: Int) {
        mModel!!.getOrder(page).ss(mModel, mView, true, { res ->
            mView!!.showOrder(res.data)
        },{res ->
            mView!!.showMsg(res.msg)
        })
    }
}
