/*
 * Declares the my-tasks screen. getMyMission loads one page of tasks of a given type into
 * setMyMissionList, and unDoTask abandons the task named by adv_order_id. The Presenter's unDoTask
 * adds a position that the Model never receives, and unDoTaskSuccess gets it back.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.MyMissionBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface MyMissionContract {
    interface Model : IModel {
        //获取我的任务
        fun getMyMission(type: String,page:Int): Observable<HttpBean<MyMissionBean>>
        //放弃任务
        fun unDoTask(adv_order_id: String): Observable<HttpBean<Any>>
    }

    interface View : IView {
        //设置我的任务列表
        fun setMyMissionList(myMissionBean: MyMissionBean)
        //放弃任务成功
        fun unDoTaskSuccess(position: Int)
    }

    interface Presenter : IPresenter<View> {
        //获取我的任务
        fun getMyMission(type: String,page:Int)
        //放弃任务
        fun unDoTask(adv_order_id: String,position: Int)
    }
}
