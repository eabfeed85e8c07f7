/*
 * Declares the points-record screen. The Presenter's getIntegralRecord takes a page and a type,
 * the Model returns that page as an Observable of HttpBean<IntegralRecordBean>, and the View
 * receives the bean in setRecordList.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.IntegralRecordBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface IntegralRecordContract {
    interface Model : IModel {
        //获取积分记录
        fun getIntegralRecord(page:String,type: Int): Observable<HttpBean<IntegralRecordBean>>
    }

    interface View : IView {
        //设置积分记录
        fun setRecordList(item: IntegralRecordBean)
    }

    interface Presenter : IPresenter<View> {
        //获取积分记录
        fun getIntegralRecord(page:String,type: Int)
    }
}
