/*
 * Backs a paged list of collected shops and the removal of a single shop, each returned as an
 * Observable from RetrofitClient that carries the token read from MKUtils at call time.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.ShopCollecContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class ShopCollecModel : BaseModel(),ShopCollecContract.Model {
    override fun getLocalCollectionList(page: Int): Observable<HttpBean<ResultData.LocalCollectionResult>> {
        // The page number is passed through unchanged, and no bounds are checked here.
        return RetrofitClient.getInstance().localCollectionList(MKUtils.decodeString("token").toString(),page)
    }

    override fun cancelCollec(shop_id: String): Observable<HttpBean<Any>> {
        // The fixed value 2 fills the slot that ShopDetailsModel.collec takes from its caller in
        // the same localCollection call.
        return RetrofitClient.getInstance().localCollection(MKUtils.decodeString("token").toString(),shop_id,2)
    }

}
