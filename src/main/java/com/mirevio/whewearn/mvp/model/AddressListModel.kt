/*
 * Fetches, deletes and sets the default among the user's saved addresses by handing a full
 * endpoint URL and the stored login token to the shared Retrofit client. The client's Observable
 * goes back to the caller untouched, and the token is read again on each call, so a newly saved
 * token is used by the next request.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.AddressListContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class AddressListModel: BaseModel(), AddressListContract.Model {
  override fun getAddress(): Observable<BasicBean<ResultData.AddressResult>> {
    return RetrofitClient.getInstance().addressList(
      "https://api.mallhost.example/index.php?s=/api/address/list",
      MKUtils.decodeString("token").toString()
    )
  }

  override fun deleteAddress(addressId: String): Observable<BasicBean<Any>> {
    return RetrofitClient.getInstance().deleteAddress(
      "https://api.mallhost.example/index.php?s=/api/address/remove",
      MKUtils.decodeString("token").toString(),
      addressId
    )
  }

  override fun setDefaultAddress(addressId: String): Observable<BasicBean<Any>> {
    // This also goes through the client's deleteAddress call, so only the setDefault URL tells
    // this request apart from a removal.
    return RetrofitClient.getInstance().deleteAddress(
      "https://api.mallhost.example/index.php?s=/api/address/setDefault",
      MKUtils.decodeString("token").toString(),
      addressId
    )
  }
}
