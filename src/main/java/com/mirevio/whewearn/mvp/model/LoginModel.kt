/*
 * Covers both kinds of login and phone binding. login and wxBindPhone send no token, so they work
 * before one is stored. agentLogin sends the stored token and so needs a user logged in first.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.UserInfoBean
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.mvp.contract.LoginContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class LoginModel : BaseModel(), LoginContract.Model {
    /**
     * The account goes out as the phone field, with the password, which the server checks.
     */
    override fun login(username: String, password: String): Observable<HttpBean<UserInfoBean>> {
        return RetrofitClient.getInstance().login(username, password)
    }

    override fun wxBindPhone(phone: String, user_id: String): Observable<HttpBean<Any>> {
        return RetrofitClient.getInstance().bindPhone(phone, user_id)
    }

    override fun agentLogin(username: String, password: String): Observable<HttpBean<Any>> {
        // The agent's username and password go alongside the user token, not in its place.
        return RetrofitClient.getInstance()
            .agentLogin(MKUtils.decodeString("token").toString(), username, password)
    }

    /**
     * Forwards to PersonalModel, the same profile call that HomeModel and HomeFragmentModel make.
     */
    override fun getUserInfo(): Observable<HttpBean<UserInfoDate>> {
        return PersonalModel().getUserInfo()
    }
}
