/*
 * Lists a goods item's comments page by page and commits a new comment, both through the shared
 * Retrofit client with no URL passed in.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.CommentContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class CommentModel : BaseModel(), CommentContract.Model {

  override fun getData(
    goodsId: String,
    page: Int
  ): Observable<HttpBean<ResultData.CommentListResult>> {
    // This sends no token, and the third argument is fixed at 20 for every page.
    return RetrofitClient.getInstance().commentList(goodsId, page, 20)
  }

  override fun commitComment(goodsId: String, content: String): Observable<HttpBean<EmptyBean>> {
    // Calls a commentList overload that takes the token and the comment content, unlike the
    // listing call.
    return RetrofitClient.getInstance()
      .commentList(MKUtils.decodeString("token").toString(), goodsId, content)
  }
}
