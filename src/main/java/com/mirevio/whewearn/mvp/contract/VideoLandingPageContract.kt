/*
 * Declares the contract for a video landing page with one parameterless request; its
 * ResultData.VideoData payload reaches the View through showData, and the Presenter's getData
 * returns nothing.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface VideoLandingPageContract {
    interface Model : IModel {
        fun getData(): Observable<HttpBean<ResultData.VideoData>>
    }

    interface View : IView {
        fun showData(data: ResultData.VideoData)
    }

    interface Presenter : IPresenter<View> {
        fun getData()
    }
}
