/*
 * Declares the login screen: account login, agent login, binding a phone number to a user_id, and
 * fetching the profile. login returns a UserInfoBean for loginSuccess, wxBindPhone is answered by
 * bindSuccess, and getUserInfo feeds setUserInfo. agentLogin's HttpBean payload is typed Any, so
 * no View callback takes its result.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.UserInfoBean
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface LoginContract {
    interface Model : IModel {
        //登录
        fun login(username: String, password: String): Observable<HttpBean<UserInfoBean>>

        //绑定手机号
        fun wxBindPhone(phone: String, user_id: String): Observable<HttpBean<Any>>

        //代理登录
        fun agentLogin(username: String, password: String): Observable<HttpBean<Any>>

        /**
         * Returns the same UserInfoDate type that the View's setUserInfo accepts.
         */
        fun getUserInfo(): Observable<HttpBean<UserInfoDate>>

    }

    interface View : IView {
        //登录成功，并设置登录信息
        fun loginSuccess(result: UserInfoBean)

        //绑定成功
        fun bindSuccess()

        /**
         * Takes a message string when login fails, instead of a bean.
         */
        fun loginFail(result: String)

        fun setUserInfo(userInfoDate: UserInfoDate)
    }

    interface Presenter : IPresenter<View> {
        //登录
        fun login(username: String, password: String)

        //绑定手机号
        fun wxBindPhone(phone: String, user_id: String)

        //代理登录
        fun agentLogin(username: String, password: String)

        fun getUserInfo()
    }
}
