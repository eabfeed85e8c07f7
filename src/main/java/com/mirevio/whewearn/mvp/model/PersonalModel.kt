/*
 * Fetches the current user's profile and requests removal of the account, each by one
 * RetrofitClient call carrying the token read via MKUtils.decodeString when the method runs.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.mvp.contract.PersonalContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class PersonalModel : BaseModel(),PersonalContract.Model{
    override fun getUserInfo(): Observable<HttpBean<UserInfoDate>> {
        return RetrofitClient.getInstance()
            .getUerInfo(MKUtils.decodeString("token").toString())
    }

    override fun removeAccount(): Observable<HttpBean<Any>> {
        // Takes no argument: the account to remove is identified only by that token.
        return RetrofitClient.getInstance()
            .removeAccount(MKUtils.decodeString("token").toString())
    }
}
