/*
 * Loads one task's details and runs the task actions (collect, claim, upload, submit an image,
 * undo). Each action calls the matching TaskDetailsModel method and routes the response through
 * the ss extension into a View callback. Every method dereferences mModel and mView with !!, so
 * both must be non-null when the call starts and when the callback runs. The presenter keeps no
 * state between calls.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.TaskDetailsContract
import com.mirevio.whewearn.mvp.model.TaskDetailsModel
import okhttp3.MultipartBody

class TaskDetailsPresenter : BasePresenter<TaskDetailsContract.Model, TaskDetailsContract.View>(), TaskDetailsContract.Presenter {
    override fun createModel(): TaskDetailsContract.Model? {
        return TaskDetailsModel()
    }

    override fun getTaskDetails(id: String) {
        // This call passes only the model, the view and a named onSuccess, leaving every other ss
        // parameter at its default, unlike the calls below.
        mModel!!.getTaskDetails(id).ss(mModel, mView, onSuccess = { res ->
            mView!!.initTaskDetails(res.data)
        })
    }

    override fun setTaskCollect(adv: String, type: String) {
        mModel!!.setTaskCollect(adv, type).ss(mModel, mView, onSuccess = { res ->
            mView!!.showMsg(res.msg)
            mView!!.setTaskCollectType(type)
        })
    }

    override fun addAvd(id: String) {
        mModel!!.addAvd(id).ss(mModel, mView, true, { res ->
            mView!!.receivedSuccessfully(res.data.id)
        })
    }

    override fun upLoad(url: String, files: List<MultipartBody.Part>) {
        mModel!!.upLoad(url,files).ss(mModel, mView, true, { res ->
            mView!!.upLoadSuccess(res.data)
        })
    }

    override fun submitImage(id: String,adv_order_id: String,phone: String,img: String) {
        mModel!!.submitImage(id, adv_order_id, phone, img).ss(mModel, mView, true, { res ->
            mView!!.showMsg(res.msg)
            // The message is shown before submitSuccess is signalled.
            mView!!.submitSuccess()
        })
    }

    override fun unDoTask(adv_order_id: String) {
        mModel!!.unDoTask(adv_order_id).ss(mModel, mView, true, { res ->
            mView!!.showMsg(res.msg)
            mView!!.unDoTaskSuccess()
        })
    }
}
