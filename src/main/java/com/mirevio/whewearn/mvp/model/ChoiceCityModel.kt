/*
 * Loads the full area list and searches areas by title by passing full endpoint URLs to the shared
 * Retrofit client. Neither request sends the login token, unlike most models here.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.ChoiceCityContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

class ChoiceCityModel : BaseModel(), ChoiceCityContract.Model {

  override fun getCity(): Observable<HttpBean<ResultData.CityResult>> {
    return RetrofitClient.getInstance()
      .areaList("https://api.mallhost.example/index.php?s=/api/local/arealist")
  }

  /**
   * The title is forwarded unchanged, with no trimming or check for blank input.
   */
  override fun searchCity(title: String): Observable<HttpBean<ResultData.CityResult>> {
    return RetrofitClient.getInstance()
      .searchArea("https://api.mallhost.example/index.php?s=/api/local/serarcharea", title)
  }
}
