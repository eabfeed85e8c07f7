/*
 * Pages through the user's collected goods of one goods type and handles cancelCollec by calling
 * goodsCollection with type fixed at 2. Both go through the shared Retrofit client, with the
 * stored token read on each call.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.GoodsCollecContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class GoodsCollecModel : BaseModel(), GoodsCollecContract.Model {

  override fun getData(
    page: Int,
    goods_type: Int
  ): Observable<HttpBean<ResultData.GoodsCollecResult>> {
    // The literal 20 is passed as the last argument on every page.
    return RetrofitClient.getInstance().collectton(
      MKUtils.decodeString("token").toString(),
      page, goods_type, 20
    )
  }

  override fun cancelCollec(goodsId: String, goods_type: Int): Observable<HttpBean<EmptyBean>> {
    return RetrofitClient.getInstance()
      .goodsCollection(MKUtils.decodeString("token").toString(), goodsId, 2, goods_type)
  }
}
