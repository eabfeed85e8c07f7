/*
 * Loads the user's info and runs WeChat sign-in. The sign-in is a chain: auth trades a code for
 * tokens, a valid answer leads to getWxUserInfo, and that profile goes to wxAndroidLogin, which
 * passes its data to the view's wxLoginSuccess. Each method uses mModel with !!, so it throws if
 * the model is not set yet.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.bean.WeChatCodeBean
import com.mirevio.whewearn.bean.WeChatInfoBean
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.HomeContract
import com.mirevio.whewearn.mvp.model.HomeModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class HomePresenter:BasePresenter<HomeContract.Model,HomeContract.View>(),HomeContract.Presenter{
    override fun createModel(): HomeContract.Model {
        return HomeModel()
    }

    /*用户信息*/
    override fun getUserInfo() {
        mModel!!.getUserInfo().ss(mModel,mView,onSuccess ={
            mView!!.setUserInfo(it.data)
        })
    }
    
    //微信授权登录
    override fun auth(code: String) {
        // The work runs on the io scheduler and results arrive on the main thread, so the view
        // calls below run on the UI thread.
        mModel!!.auth(code).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object: Observer<WeChatCodeBean>{
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: WeChatCodeBean) {
                    // Sign-in goes on only if both unionid and openid are non-empty. An answer
                    // that lacks either one falls to the errmsg branch.
                    if (!t.unionid.isNullOrEmpty() && !t.openid.isNullOrEmpty()){
                        mModel!!.getWxUserInfo(t.access_token,t.openid).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(object : Observer<WeChatInfoBean>{
                                override fun onSubscribe(d: Disposable) {

                                }

                                // This t is the WeChatInfoBean and hides the outer one. The openid
                                // and unionid passed on come from the profile, not from the code
                                // answer.
                                override fun onNext(t: WeChatInfoBean) {
                                    wxAndroidLogin(
                                        t.openid, t.nickname, t.sex, t.province,
                                        t.city, t.country, t.headimgurl, t.unionid
                                    )
                                }

                                override fun onError(e: Throwable) {
                                    mView!!.showMsg(e.toString())
                                }

                                override fun onComplete() {

                                }
                            })
                    }else{
                        // An errmsg that contains "rid" is dropped without a message. Any other
                        // errmsg is shown.
                        if (!t.errmsg.contains("rid")){
                            mView!!.showMsg(t.errmsg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    mView!!.showMsg(e.toString())
                }

                override fun onComplete() {

                }
            })
    }
    
    //微信登录
    override fun wxAndroidLogin(
        openid: String,
        nickname: String,
        sex: String,
        province: String,
        city: String,
        country: String,
        headimgurl: String,
        unionid: String
    ) {
        // The profile fields pass straight through in order. A failure shows the msg of the error
        // object, not the exception text that auth shows.
        mModel!!.wxAndroidLogin(
            openid,
            nickname,
            sex,
            province,
            city,
            country,
            headimgurl,
            unionid
        ).ss(mModel,mView,onSuccess={
            mView!!.wxLoginSuccess(it.data)
        },onError = {
            mView!!.showMsg(it.msg)
        })
    }
}
