/*
 * Declares the life-service detail screen. lifeDetails takes an appid, the Model returns an
 * Observable of HttpBean<LifeDetailsBean>, and the Presenter hands that bean to the View's
 * setLifeDetails.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.LifeDetailsBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface LifeContract {
    interface Model : IModel {
        //生活服务详情
        fun lifeDetails(appid:String): Observable<HttpBean<LifeDetailsBean>>
    }

    interface View : IView {
        //设置生活服务详情
        fun setLifeDetails(lifeDetailsBean: LifeDetailsBean)
    }

    interface Presenter : IPresenter<View> {
        //生活服务详情
        fun lifeDetails(appid: String)
    }
}
