/*
 * Adds a new address or saves changes to an existing one by passing a full endpoint URL, the
 * stored token and the whole AddAddressBean to the shared Retrofit client.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.AddAddressBean
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.mvp.contract.EditAddressContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class EditAddressModel : BaseModel(), EditAddressContract.Model {

  override fun add(json: AddAddressBean): Observable<BasicBean<EmptyBean>> {
    return RetrofitClient.getInstance().addAddress(
      "https://api.mallhost.example/index.php?s=/api/address/add",
      MKUtils.decodeString("token").toString(),
      json
    )
  }

  /**
   * This differs from add only in its endpoint and client method. With no separate id parameter,
   * anything that identifies the edited address has to travel inside the bean.
   */
  override fun edit(json: AddAddressBean): Observable<BasicBean<EmptyBean>> {
    return RetrofitClient.getInstance().editAddress(
      "https://api.mallhost.example/index.php?s=/api/address/edit",
      MKUtils.decodeString("token").toString(),
      json
    )
  }
}
