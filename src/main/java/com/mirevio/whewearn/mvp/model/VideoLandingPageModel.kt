/*
 * Provides the video landing page with a single request to RetrofitClient that takes no arguments
 * and sends no token, returned as an Observable of ResultData.VideoData.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.VideoLandingPageContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

class VideoLandingPageModel : BaseModel(),VideoLandingPageContract.Model {
    override fun getData(): Observable<HttpBean<ResultData.VideoData>> {
        return RetrofitClient.getInstance().fuluProductsList()
    }
}
