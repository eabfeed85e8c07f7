package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.IntegralRecordBean
import com.mirevio.whewearn.mvp.contract.IntegralRecordContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class IntegralRecordModel : BaseModel(), IntegralRecordContract.Model {
    /**
     * The screen passes the record type first and the page second, the order that the API takes
     * them in, whatever the contract calls them.
     */
    override fun getIntegralRecord(page: String, type: Int): Observable<HttpBean<IntegralRecordBean>> {
        return RetrofitClient.getInstance()
            .getIntegralRecord(MKUtils.decodeString("token").toString(), page, type)
    }
}
