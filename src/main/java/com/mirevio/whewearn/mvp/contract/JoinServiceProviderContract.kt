/*
 * Declares the service-provider application form. The Presenter's summit takes six fields,
 * including companyname and content, and the Model posts them as an Observable of HttpBean<Any>
 * with no typed payload. The View learns the outcome through summitSuccess or gets text through
 * showToast.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface JoinServiceProviderContract {

    interface Model : IModel {
        //申请服务商
        fun summit(username: String, phone: String, industry: String,address: String, companyname: String,content:String): Observable<HttpBean<Any>>
    }

    interface View : IView {
        fun summitSuccess()
        fun showToast(msg:String)
    }

    interface Presenter : IPresenter<View> {
        //申请服务商
        fun summit ( username: String, phone: String, industry: String,address: String, companyname: String,content:String,)
    }
}
