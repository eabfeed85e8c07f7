/*
 * Loads product data for a given type and places an order for a product, both through
 * RetrofitClient.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.VideoVIPDetailsContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class VideoVIPDetailsModel : BaseModel(), VideoVIPDetailsContract.Model {
    override fun getData(type: String): Observable<HttpBean<ResultData.VideoAudioBean>> {
        // Sends no token, unlike buy, so this lookup carries only the caller's type.
        return RetrofitClient.getInstance().videoAudio(type)
    }

    override fun buy(
        product_id: String,
        charge_account: String
    ): Observable<HttpBean<ResultData.AppResponse>> {
        // charge_account is forwarded unchanged after product_id, and no check is made here that
        // either string is non-empty.
        return RetrofitClient.getInstance().appPlaceOrder(MKUtils.decodeString("token").toString(),product_id,charge_account)
    }
}
