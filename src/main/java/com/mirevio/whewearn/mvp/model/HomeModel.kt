/*
 * Talks to WeChat's sign-in endpoints and then to the app's server. auth trades a login code for
 * an access token, and getWxUserInfo reads the WeChat profile with that token and an openid.
 * wxAndroidLogin sends the profile fields to the app server, which answers in the HttpBean form.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.bean.WeChatCodeBean
import com.mirevio.whewearn.bean.WeChatInfoBean
import com.mirevio.whewearn.bean.WxLoginBean
import com.mirevio.whewearn.mvp.contract.HomeContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

class HomeModel : BaseModel(), HomeContract.Model {
    /**
     * Profile reading lives in PersonalModel; this model only forwards to it.
     */
    override fun getUserInfo(): Observable<HttpBean<UserInfoDate>> {
        return PersonalModel().getUserInfo()
    }

    override fun getWxUserInfo(access_token: String, openid: String): Observable<WeChatInfoBean> {
        return RetrofitClient.getInstance().wxGetUserInfo(USER_INFO_URL, access_token, openid)
    }

    override fun wxAndroidLogin(openid: String, nickname: String, sex: String, province: String, city: String, country: String, headimgurl: String, unionid: String): Observable<HttpBean<WxLoginBean>> {
        return RetrofitClient.getInstance()
            .wxLogin(openid, nickname, sex, province, city, country, headimgurl, unionid)
    }

    override fun auth(code: String): Observable<WeChatCodeBean> {
        // "authorization_code" names the OAuth 2.0 grant type, and the app id and secret sent
        // beside the code identify the app to WeChat.
        return RetrofitClient.getInstance().wxGetAccessToken(
            ACCESS_TOKEN_URL, WhenEarnApplication.WX_APP_ID, WX_APP_SECRET, code, "authorization_code"
        )
    }

    /** WeChat's sign-in API, which turns a login code into the user's profile. */
    companion object {
        const val ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"
        const val USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo"
        const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"
    }
}
