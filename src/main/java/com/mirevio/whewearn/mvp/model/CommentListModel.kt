/*
 * Fetches a goods item's comment totals and one page of its comments by handing a full endpoint
 * URL, the stored token and the goods id to the shared Retrofit client. The list call also filters
 * the comments by score type.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.CommentListContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class CommentListModel : BaseModel(), CommentListContract.Model {
  override fun getCommentTotal(goodsId: String): Observable<BasicBean<ResultData.CommentTotal>> {
    return RetrofitClient.getInstance().getCommentTotal(
      "https://api.mallhost.example/index.php?s=/api/comment/total",
      MKUtils.decodeString("token").toString(),
      goodsId
    )
  }

  override fun getCommentList(
    goodsId: String,
    page: Int,
    scoreType: Int
  ): Observable<BasicBean<ResultData.CommentListBean>> {
    // page and scoreType are passed as the caller gave them, and scoreType values are neither
    // interpreted nor checked here.
    return RetrofitClient.getInstance().getCommentList(
      "https://api.mallhost.example/index.php?s=/api/comment/list",
      MKUtils.decodeString("token").toString(),
      goodsId,
      page,
      scoreType
    )
  }
}
