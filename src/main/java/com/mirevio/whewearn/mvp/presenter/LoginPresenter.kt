/*
 * Handles sign-in and account binding: each method calls the model, runs the request through ss
 * with the flag true, and maps success and, where given, failure onto view callbacks.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.LoginContract
import com.mirevio.whewearn.mvp.model.LoginModel

class LoginPresenter : BasePresenter<LoginContract.Model, LoginContract.View>(), LoginContract.Presenter {

    override fun createModel(): LoginContract.Model? = LoginModel()

    override fun login(username: String, password: String) {
        mModel!!.login(username, password).ss(mModel, mView,true, {
            mView!!.loginSuccess(it.data)
        }) {
            // The server message in it.msg is passed as the failure reason; wxBindPhone reuses
            // this same loginFail callback.
            mView!!.loginFail(result = it.msg)
        }
    }

    override fun getUserInfo() {
        mModel!!.getUserInfo().ss(mModel, mView,true, onSuccess = {
            mView!!.setUserInfo(it.data)
        })
    }

    override fun agentLogin(username: String, password: String) {
        // A successful agent login reports through bindSuccess, not loginSuccess.
        mModel!!.agentLogin(username, password).ss(mModel, mView,true, onSuccess = {
            mView!!.bindSuccess()
        })
    }

    override fun wxBindPhone(phone: String, user_id: String) {
        mModel!!.wxBindPhone(phone,user_id).ss(mModel, mView,true, {
            mView!!.bindSuccess()
        }) {
            mView!!.loginFail(result = it.msg)
        }
    }
}
