/*
 * Declares the life-service list screen. getLifeServiceList takes no arguments and the Model
 * returns HttpBean<LifeServiceListBean>. The View's setLifeServiceList, however, takes a
 * List<Typelist>, so it receives a list rather than the bean as a whole.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.LifeServiceListBean
import com.mirevio.whewearn.bean.Typelist
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface LifeServiceFragmentContract {
    interface Model : IModel {
        //获取生活服务列表
        fun getLifeServiceList(): Observable<HttpBean<LifeServiceListBean>>
    }

    interface View : IView {
        //设置生活服务列表
        fun setLifeServiceList(list: List<Typelist>)
    }

    interface Presenter : IPresenter<View> {
        //获取生活服务列表
        fun getLifeServiceList()
    }
}
