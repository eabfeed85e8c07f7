/*
 * Loads one page of the user's device orders: page is passed with the token read at call time to
 * RetrofitClient.userDeviceOrder, and its Observable is returned without change.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ReceiveDeviceBean
import com.mirevio.whewearn.mvp.contract.ReceiveDeviceContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class ReceiveDeviceModel : BaseModel(),ReceiveDeviceContract.Model{
    override fun userDeviceOrder(page: Int): Observable<HttpBean<ReceiveDeviceBean>> {
        return RetrofitClient.getInstance()
            .userDeviceOrder(MKUtils.decodeString("token").toString(),page);
    }
}
