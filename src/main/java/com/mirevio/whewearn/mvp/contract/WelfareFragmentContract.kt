/*
 * Declares the contract for a welfare tab covering a weekly sign-in list, daily tasks, tab data,
 * getWxLaunch, video and article tasks, getIntegralUpper and a paged list per level. Most
 * Presenter methods mirror the Model parameters. daySignIn also takes a task list and a position
 * that the Model never sees, and signinSuccess receives them back. Several Model calls return
 * untyped Any, which the View gets only as a Boolean result or through argument-free callbacks
 * such as successTask.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.EverydayTaskBean
import com.mirevio.whewearn.bean.IntegralBean
import com.mirevio.whewearn.bean.Task
import com.mirevio.whewearn.bean.WeekList
import com.mirevio.whewearn.bean.WelfareAvdListBean
import com.mirevio.whewearn.bean.WelfareListBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface WelfareFragmentContract {
    interface Model : IModel {
        fun getWeekSignList(): Observable<HttpBean<MutableList<WeekList>>>
        fun getEverydayTaskList(): Observable<HttpBean<EverydayTaskBean>>
        fun getWelfareTab(): Observable<HttpBean<WelfareListBean>>
        fun getWxLaunch(appid: String): Observable<HttpBean<Any>>
        fun lookVideo(): Observable<HttpBean<Any>>
        fun lookArticle(id: String): Observable<HttpBean<Any>>
        fun getReadingArticles(id: String): Observable<HttpBean<Any>>
        fun getVideoFunny(type: String): Observable<HttpBean<Any>>
        fun daySignIn(weeknum: String): Observable<HttpBean<Any>>
        fun getIntegralUpper(): Observable<HttpBean<IntegralBean>>
        /**
         * Both level_id and page are Strings here, unlike the Int page used by the other paged
         * contracts in this package.
         */
        fun getWelfareList(level_id: String, page: String): Observable<HttpBean<WelfareAvdListBean>>

    }

    interface View : IView {
        fun setWeekSignList(weekSignList: MutableList<WeekList>)
        fun setWelfareTabList(welfareListBean: WelfareListBean)
        /**
         * The Model's getWxLaunch yields an untyped Any, so this flag is not the response body
         * itself.
         */
        fun setWxLaunchResult(result: Boolean)
        fun setEverydayTaskList(everydayTaskBean: EverydayTaskBean)
        fun signinSuccess(list: MutableList<Task>, position: Int)
        fun setReadingArticlesResult(result: Boolean)
        fun successTask()
        fun setIntegralUpper(bean: IntegralBean)
        /**
         * The type String is carried by neither getWelfareList method, so it is chosen where the
         * result is delivered.
         */
        fun setWelfareList(welfareAvdListBean: WelfareAvdListBean, type: String)
    }

    interface Presenter : IPresenter<View> {
        fun getWeekSignList()
        fun getWelfareTab()
        fun getWxLaunch(appid: String)
        fun getEverydayTaskList()
        fun lookVideo()
        fun lookArticle(id: String)
        fun getReadingArticles(id: String)
        fun getVideoFunny(type: String)
        /**
         * list and position are not sent to the Model; they return through signinSuccess, letting
         * the View find the item at that index.
         */
        fun daySignIn(weeknum: String, list: MutableList<Task>, position: Int)
        fun getIntegralUpper()
        fun getWelfareList(level_id: String, page: String)
    }
}
