/*
 * Sends an application to become a life service provider and reports the outcome to the view.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.JoinServiceProviderContract
import com.mirevio.whewearn.mvp.model.JoinServiceProviderModel

/**
 * Description: 申请生活服务商
 */
class JoinServiceProviderPresenter :
    BasePresenter<JoinServiceProviderContract.Model, JoinServiceProviderContract.View>(),
    JoinServiceProviderContract.Presenter {

    override fun createModel(): JoinServiceProviderContract.Model {
        return JoinServiceProviderModel()
    }

    override fun summit(
        username: String,
        phone: String,
        industry: String,
        address: String,
        companyname: String,
        content: String
    ) {
        // The fields are the same as in the agent form, except that the last two are companyname
        // and content in place of sex and age. Success calls summitSuccess, and failure shows the
        // error's msg as a toast.
        mModel!!.summit(username,phone,industry,address,companyname,content).ss(mModel,mView,true,onSuccess = {
            mView!!.summitSuccess()
        },onError = {
            mView!!.showToast(it.msg)
        })
    }
}
