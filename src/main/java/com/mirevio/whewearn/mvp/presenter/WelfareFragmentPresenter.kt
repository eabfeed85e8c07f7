/*
 * Forwards welfare-screen requests from the view to a WelfareFragmentModel and sends the replies
 * back. Every method calls one model method, wraps the result with the ss extension together with
 * mModel and mView, and in onSuccess passes the response data or a success flag to the matching
 * view setter. mModel and mView are read with !!, so both must be set when a request starts and
 * when a reply arrives.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.bean.Task
import com.mirevio.whewearn.bean.WeekList
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.WelfareFragmentContract
import com.mirevio.whewearn.mvp.model.WelfareFragmentModel
import com.mirevio.whewearn.network.exception.ErrorStatus

class WelfareFragmentPresenter:BasePresenter<WelfareFragmentContract.Model,WelfareFragmentContract.View>() ,WelfareFragmentContract.Presenter{
    override fun createModel(): WelfareFragmentContract.Model {
        return WelfareFragmentModel()
    }

    /**
     * If the model returns null here, the safe call skips ss entirely and the view is never
     * updated.
     */
    override fun getWelfareTab() {
        mModel!!.getWelfareTab()?.ss(mModel,mView,true, onSuccess = {
            mView!!.setWelfareTabList(it.data)
        })
    }

    /**
     * The view gets back the same level_id the request used, together with the list data.
     */
    override fun getWelfareList(level_id: String, page: String) {
        mModel!!.getWelfareList(level_id,page)?.ss(mModel,mView,true, onSuccess = {
            mView!!.setWelfareList(it.data,level_id)
        })
    }

    override fun getEverydayTaskList() {
        mModel!!.getEverydayTaskList()?.ss(mModel,mView,true, onSuccess = {
            mView!!.setEverydayTaskList(it.data)
        })
    }


    /**
     * The caller's list and position never go to the model. They are handed back unchanged to
     * signinSuccess after the sign-in succeeds.
     */
    override fun daySignIn(weeknum: String, list: MutableList<Task>, position: Int) {
        mModel!!.daySignIn(weeknum).ss(mModel,mView,true, onSuccess = {
            mView!!.signinSuccess(list,position)
        })
    }

    override fun lookVideo() {
        mModel!!.lookVideo().ss(mModel,mView,true, onSuccess = {
            mView!!.successTask()
        })
    }

    override fun lookArticle(id: String) {
        mModel!!.lookArticle(id).ss(mModel,mView,true, onSuccess = {
            mView!!.successTask()
        })
    }
    /**
     * The view only gets a boolean: true when the response code equals ErrorStatus.SUCCESS, false
     * for any other code that reaches onSuccess.
     */
    override fun getWxLaunch(appid: String) {
        mModel!!.getWxLaunch(appid).ss(mModel,mView,true, onSuccess = {
            mView!!.setWxLaunchResult(it.code == ErrorStatus.SUCCESS)
        })
    }
    override fun getReadingArticles(id: String) {
        mModel!!.getReadingArticles(id).ss(mModel,mView,true, onSuccess = {
            mView!!.setReadingArticlesResult(it.code == ErrorStatus.SUCCESS)
        })
    }
    override fun getVideoFunny(type: String) {
        mModel!!.getVideoFunny(type).ss(mModel,mView,true, onSuccess = {
            mView!!.setReadingArticlesResult(it.code == ErrorStatus.SUCCESS)
        })
    }
    /**
     * This call passes false as the third ss argument, and it casts data to MutableList<WeekList>
     * before handing it to the view.
     */
    override fun getWeekSignList() {
        mModel!!.getWeekSignList().ss(mModel,mView,false, onSuccess = {
            mView!!.setWeekSignList(it.data as MutableList<WeekList>)
        })
    }
    override fun getIntegralUpper() {
        mModel!!.getIntegralUpper().ss(mModel,mView,false, onSuccess = {
            mView!!.setIntegralUpper(it.data)
        })
    }
}
