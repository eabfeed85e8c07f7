/*
 * Sends agent edit requests through the shared Retrofit client, with the stored token read again
 * on each call and passed first. No URL is passed, unlike the address models.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.AgentEditBean
import com.mirevio.whewearn.mvp.contract.AgentEditContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

/**
 * @desc AgentEditModel
 */
class AgentEditModel : BaseModel(),AgentEditContract.Model{

  override fun subAdd(sub_user_id: String): Observable<HttpBean<AgentEditBean>> {
    return RetrofitClient.getInstance().subAdd(MKUtils.decodeString("token").toString(),sub_user_id)
  }

  override fun addUser(
    sub_user_id: String,
    level_id: String,
    shopproportion: String,
    money: String,
    sks_money: String,
    thj_money: String,
    gzj_money: String,
    xyz_money: String,
    username: String,
    password: String
  ): Observable<HttpBean<Any>> {
    // Every field is forwarded as the caller's string, in parameter order, so amounts and the
    // password reach the client without parsing or checks here.
    return RetrofitClient.getInstance().addUser(
      MKUtils.decodeString("token").toString(),
      sub_user_id,
      level_id,
      shopproportion,
      money,
      sks_money,
      thj_money,
      gzj_money,
      xyz_money,
      username,
      password
    )
  }
}
