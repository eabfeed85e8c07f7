/*
 * Fetches a page of collection entries, or cancels one by adv_id, through a TaskCollecModel,
 * passing each result to ss with the model, the view and true. onSuccess forwards the data or a
 * cancelSuccess signal, and onError sends the error's msg to showMsg.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.TaskCollecContract
import com.mirevio.whewearn.mvp.model.TaskCollecModel

class TaskCollecPresenter : BasePresenter<TaskCollecContract.Model, TaskCollecContract.View>(), TaskCollecContract.Presenter {

    override fun createModel(): TaskCollecContract.Model {
        return TaskCollecModel()
    }

    override fun getData(page: Int) {
        mModel!!.getData(page).ss(
            mModel,
            mView,
            true,
            onSuccess = {
                mView!!.showData(it.data)
            },
            onError = {
                mView!!.showMsg(it.msg)
            }
        )
    }

    /**
     * Unlike ShopCollecPresenter, both calls here also set an onError that reports to the view.
     */
    override fun cancelCollec(adv_id: String) {
        mModel!!.cancelCollec(adv_id).ss(mModel, mView, true, onSuccess = {
            mView!!.cancelSuccess()
        }, onError = {
            mView!!.showMsg(it.msg)
        })
    }

}
