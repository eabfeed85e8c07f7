/*
 * Fetches one page of orders through RetrofitClient and returns it as an Observable.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.VideoVIPOrderContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class VideoVIPOrderModel : BaseModel(),VideoVIPOrderContract.Model {
    override fun getOrder(page: Int): Observable<HttpBean<ResultData.FuluOrderData>> {
        // The page number goes before the token here, the reverse of the other models in this
        // package, which put the token first.
        return RetrofitClient.getInstance().getVideoOrder(page,MKUtils.decodeString("token").toString())
    }

}
