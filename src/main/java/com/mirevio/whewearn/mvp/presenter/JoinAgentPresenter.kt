/*
 * Submits an agent application form and tells the view whether it went through.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.JoinAgentContract
import com.mirevio.whewearn.mvp.model.JoinAgentModel

class JoinAgentPresenter:BasePresenter<JoinAgentContract.Model,JoinAgentContract.View>(),JoinAgentContract.Presenter{
    override fun createModel(): JoinAgentContract.Model {
        return JoinAgentModel()
    }

    override fun summit(
        username: String,
        phone: String,
        industry: String,
        address: String,
        sex: String,
        age: String
    ) {
        // All six fields go to the model in the order they were received. Success calls
        // summitSuccess with no data, and failure shows the error's msg as a toast.
        mModel!!.summit(username,phone,industry,address,sex,age).ss(mModel,mView,true,onSuccess = {
            mView!!.summitSuccess()
        },onError = {
            mView!!.showToast(it.msg)
        })
    }
}
