/*
 * Presenter for the home screen: each request method asks the model for data and hands the result
 * to a matching view method. Most calls pass the model's observable, together with mModel, mView
 * and a flag, to the ss or bb extension, plus a success lambda and sometimes a second lambda for
 * failures. The WeChat sign-in chains three requests: exchange the code, fetch the user profile,
 * then log in with that profile. mModel and mView come from BasePresenter, and createModel
 * supplies the model.
 */
package com.mirevio.whewearn.mvp.presenter

import android.text.TextUtils
import android.widget.Toast
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.bb
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.HomeFragmentContract
import com.mirevio.whewearn.mvp.model.HomeFragmentModel
import com.mirevio.whewearn.network.exception.ExceptionHandle
import com.mirevio.whewearn.bean.WeChatCodeBean
import com.mirevio.whewearn.bean.WeChatInfoBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class HomeFragmentPresenter : BasePresenter<HomeFragmentContract.Model, HomeFragmentContract.View>(), HomeFragmentContract.Presenter {

    /**
     * Returns a new HomeFragmentModel on every call.
     */
    override fun createModel(): HomeFragmentContract.Model {
        return HomeFragmentModel()
    }

    override fun getLifeService() {
        // The safe calls mean nothing is requested when mModel is null, but the success lambda
        // still uses mView!! and expects the view to be attached.
        mModel?.getLifeService()?.ss(mModel, mView,false, {
                mView!!.setLifeServiceList(it.data)
            })
    }

    override fun getTaskRecommend() {
        mModel?.getTaskRecommend()?.ss(mModel, mView,false, {
            // An empty list only raises a short toast through the application context, so
            // setTaskRecommendList is not called and the view keeps whatever it showed before.
            if (it.data.size==0){
                Toast.makeText(WhenEarnApplication.context,"暂无数据", Toast.LENGTH_SHORT).show()
            }else{
                mView!!.setTaskRecommendList(it.data)
            }

        })
    }

    override fun getClassification(type: String) {
        mModel?.getClassification(type)?.ss(mModel, mView,false, {
            mView!!.setClassification(it.data)
        })
    }

    override fun getProductList(limit: Int, page: Int, type: Int,category_id:String) {
        mModel?.getProductList(limit, page, type,category_id)?.ss(mModel, mView,false, {
            mView!!.setProductList(it.data)
        })
    }

    override fun getNotice() {
        mModel?.getNotice()?.ss(mModel, mView,false, {
            mView!!.setNoticeList(it.data)
        })
    }

    override fun getData(page: Int, categoryId: String, goods_name: String, isPay: Int, sortType: String, isDiscount: Boolean) {
        // The response is nested twice: it.data.data holds class_2 for the tab row and goods for
        // the list. The second lambda receives the failure and shows its message.
        mModel!!.getData(page, categoryId, goods_name, isPay,sortType,isDiscount).bb(mModel,mView,false,{
            mView!!.showTab(it.data.data.class_2)
            mView!!.showData(it.data.data.goods)
        }, {
            mView!!.showToast(it.message)
        })
    }

    /**
     * Swaps the WeChat authorization code for a token response. The profile request only starts
     * from inside that response's onNext.
     */
    override fun auth(code:String) {
        mModel!!.auth(code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<WeChatCodeBean> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onNext(t: WeChatCodeBean) {

                    // Both unionid and openid must be non-empty. Otherwise the response is dropped
                    // with no error shown, and no login follows.
                    if (t.unionid != null && !TextUtils.isEmpty(t.unionid) && !TextUtils.isEmpty(t.openid)){
                        // The access_token and openid from the code response are the inputs to the
                        // profile request.
                        mModel!!.getWxUserInfo(t.access_token,t.openid)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(object : Observer<WeChatInfoBean>{
                                override fun onSubscribe(d: Disposable) {
                                }
                                override fun onNext(t: WeChatInfoBean) {
                                    // Passes the profile fields in the order the wxAndroidLogin
                                    // signature lists them.
                                    wxAndroidLogin(t.openid,t.nickname, t.sex,t.province,t.city,t.country,t.headimgurl,t.unionid)
                                }
                                override fun onError(e: Throwable) {
                                    // Failures at either step go through
                                    // ExceptionHandle.handleException before reaching the view.
                                    mView?.showError(ExceptionHandle.handleException(e))
                                }
                                override fun onComplete() {

                                }
                            })
                    }
                }
                override fun onError(e: Throwable) {
                    mView?.showError(ExceptionHandle.handleException(e))
                }

                override fun onComplete() {

                }
            })

    }

    override fun wxAndroidLogin(openid: String, nickname: String, sex: String, province: String, city: String, country: String, headimgurl: String, unionid: String) {
        // On failure, the second lambda shows the response's msg field rather than an exception
        // message.
        mModel!!.wxAndroidLogin(openid,nickname,sex,province,city,country,headimgurl,unionid).ss(mModel, mView,false,{
            mView!!.wxLoginSuccess(it.data)
        },{
            mView!!.showMsg(it.msg)


        })
    }

    override fun getUserInfo() {

        // This is the only request here that passes true as the flag argument to ss.
        mModel!!.getUserInfo().ss(mModel, mView,true,{
            mView!!.setUserInfo(it.data)
        })
    }

    override fun getLocal(page: Int, category_id: String, sort: String) {
        mModel!!.getLocal(page, category_id, sort).ss(mModel, mView,false,{
            // One response feeds both the local list and its category tabs.
            mView!!.showLocal(it.data)
            mView!!.showLocalTab(it.data.category_list)
        },{
            mView!!.showToast(it.msg)
        })
    }

    override fun getUpdateVersion(versionName: String) {
        // The current version name is sent, so the response can describe a newer version if one
        // exists.
        mModel!!.getUpdateVersion(versionName).ss(mModel, mView,false,{
            mView!!.showUpdateVersion(it.data)
        })
    }


}
