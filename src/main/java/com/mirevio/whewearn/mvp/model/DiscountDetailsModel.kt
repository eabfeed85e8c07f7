/*
 * Loads a discounted item's details, sends collection requests for it and calls jtkdel. Each is
 * one call to the shared Retrofit client, and the client's Observable is returned as is.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.DiscountDetailsContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class DiscountDetailsModel : BaseModel(), DiscountDetailsContract.Model {

  override fun getDetails(
    goods_id: String,
    source: String
  ): Observable<HttpBean<ResultData.DiscountDetailsResult>> {
    return RetrofitClient.getInstance()
      .getShopInfo(MKUtils.decodeString("token").toString(), goods_id, source)
  }

  override fun collec(
    goodsId: String,
    type: Int,
    goods_type: Int
  ): Observable<HttpBean<EmptyBean>> {
    // The caller chooses type here, while GoodsCollecModel.cancelCollec reaches the same client
    // call with type fixed at 2.
    return RetrofitClient.getInstance()
      .goodsCollection(MKUtils.decodeString("token").toString(), goodsId, type, goods_type)
  }

  override fun jtkdel(goodsId: String): Observable<HttpBean<Any>> {
    // Unlike the other two calls, this one sends no token.
    return RetrofitClient.getInstance().jtkdel(goodsId)
  }
}
