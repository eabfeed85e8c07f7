/*
 * Sets the MVP roles for the home screen's user info and WeChat login. getUserInfo returns an
 * HttpBean<UserInfoDate> for setUserInfo. auth takes a code and returns a WeChatCodeBean.
 * wxAndroidLogin sends eight profile fields, all as Strings, and returns a WxLoginBean for
 * wxLoginSuccess.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.bean.WeChatCodeBean
import com.mirevio.whewearn.bean.WeChatInfoBean
import com.mirevio.whewearn.bean.WxLoginBean
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

interface HomeContract {
    interface Model : IModel {

        fun getUserInfo(): Observable<HttpBean<UserInfoDate>>

        /**
         * This call and auth return their beans directly, not wrapped in HttpBean like the other
         * model calls. The presenter declares no method for this call.
         */
        fun getWxUserInfo(access_token: String, openid: String): Observable<WeChatInfoBean>

        fun wxAndroidLogin(openid: String, nickname: String, sex: String, province: String, city: String, country: String, headimgurl: String, unionid: String): Observable<HttpBean<WxLoginBean>>

        fun auth(code: String): Observable<WeChatCodeBean>
    }

    interface View : IView {
        fun setUserInfo(userInfoDate: UserInfoDate)
        fun wxLoginSuccess(bean: WxLoginBean)
    }

    interface Presenter : IPresenter<View> {
        fun getUserInfo()

        fun wxAndroidLogin(openid: String, nickname: String, sex: String, province: String, city: String, country: String, headimgurl: String, unionid: String)

        fun auth(code: String)
    }
}
