/*
 * Reads an order's comment details, uploads images as multipart parts and submits the finished
 * review, each by passing a full URL to the shared Retrofit client. Its endpoints sit on a
 * different host from the address and comment models, and none of its calls send the stored token.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.EvalDate
import com.mirevio.whewearn.bean.EvaluateBean
import com.mirevio.whewearn.bean.EvaluateUpLoadBean
import com.mirevio.whewearn.bean.LifeVideo
import com.mirevio.whewearn.mvp.contract.EvaluateContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.BasicBean

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody

class EvaluateModel : BaseModel(), EvaluateContract.Model {

  override fun getCommentDetails(orderId: String): Observable<BasicBean<EvaluateBean>> {
    return RetrofitClient.getInstance().getCommentDetails(
      "https://api.pointsmall.example/index.php?s=/api/order.comment/list",
      orderId
    )
  }

  /**
   * The list of file parts is forwarded as the caller built it, and an empty list is not rejected
   * here.
   */
  override fun commentUpLoad(files: List<MultipartBody.Part>): Observable<BasicBean<EvaluateUpLoadBean>> {
    return RetrofitClient.getInstance().commentUpLoad(
      "https://api.pointsmall.example/index.php?s=/api/upload/image",
      files
    )
  }

  override fun submitComment(json: EvalDate): Observable<BasicBean<LifeVideo>> {
    return RetrofitClient.getInstance().submitComment(
      "https://api.pointsmall.example/index.php?s=/api/order.comment/submit",
      json
    )
  }
}
