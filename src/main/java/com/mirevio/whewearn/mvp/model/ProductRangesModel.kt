/*
 * Requests springInfo data for a machine, sending the token read via MKUtils.decodeString, then dt
 * and macno in that order, and returning the RetrofitClient Observable unchanged.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ProductRangesBean
import com.mirevio.whewearn.mvp.contract.ProductRangesContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class ProductRangesModel : BaseModel(),ProductRangesContract.Model{
    override fun springInfo(
        dt: String,
        macno: String
    ): Observable<HttpBean<ProductRangesBean>> {
        return RetrofitClient.getInstance()
            .springInfo(MKUtils.decodeString("token").toString(),dt,macno)
    }
}
