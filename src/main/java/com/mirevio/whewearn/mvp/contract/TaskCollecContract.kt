/*
 * Declares the contract for a paged list of collected tasks and for cancelling one entry by
 * adv_id. The list result reaches the View with the same TaskCollecResult type, and the cancel
 * reply is an EmptyBean. cancelSuccess carries no id, so the View must track which entry was
 * removed.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface TaskCollecContract {
    interface Model : IModel {
        fun getData(page: Int): Observable<HttpBean<ResultData.TaskCollecResult>>
        fun cancelCollec(adv_id: String): Observable<HttpBean<EmptyBean>>
    }

    interface View : IView {
        fun showData(data: ResultData.TaskCollecResult)
        fun cancelSuccess()
    }

    interface Presenter : IPresenter<View> {
        fun getData(page: Int)
        fun cancelCollec(adv_id: String)
    }

}
