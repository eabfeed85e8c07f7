/*
 * Declares the agent application form. The Presenter's summit takes the six applicant fields and
 * returns nothing, and the Model posts them as an Observable of HttpBean<Any>, so no typed payload
 * comes back. The View hears of success through summitSuccess and gets messages through showToast.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface JoinAgentContract {

    interface Model : IModel {
        //申请代理
        fun summit(username: String, phone: String, industry: String,address: String, sex: String,age:String): Observable<HttpBean<Any>>
    }

    interface View : IView {
        fun summitSuccess()
        fun showToast(msg:String)
    }

    interface Presenter : IPresenter<View> {
        //申请代理
        fun summit ( username: String, phone: String, industry: String,address: String, sex: String,age:String,)
    }
}
