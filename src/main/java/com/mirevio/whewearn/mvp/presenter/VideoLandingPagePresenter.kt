/*
 * Loads the video landing page data on each getData call and passes it to the View.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.VideoLandingPageContract
import com.mirevio.whewearn.mvp.model.VideoLandingPageModel

class VideoLandingPagePresenter : BasePresenter<VideoLandingPageContract.Model, VideoLandingPageContract.View>(), VideoLandingPageContract.Presenter {
    override fun createModel(): VideoLandingPageContract.Model? {
        return VideoLandingPageModel()
    }

    override fun getData() {
        mModel!!.getData().ss(mModel, mView, true, { res ->
            mView!!.showData(res.data)
        },{res ->
            mView!!.showMsg(res.msg)
        })
    }
}
