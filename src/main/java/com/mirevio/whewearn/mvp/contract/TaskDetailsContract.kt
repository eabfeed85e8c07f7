/*
 * Declares the contract for a task detail page: loading details, uploading images as multipart
 * parts, submitting proof with a phone and an image string, claiming the task, marking it
 * collected and undoing a claimed task. Each Model call returns an HttpBean Observable. Each
 * Presenter method mirrors its parameters and returns nothing, leaving six View callbacks as the
 * only way back.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ImageBean
import com.mirevio.whewearn.bean.TaskAddBean
import com.mirevio.whewearn.bean.TaskDetailsBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody

interface TaskDetailsContract {
    interface Model : IModel {
        fun getTaskDetails(id: String): Observable<HttpBean<TaskDetailsBean>>
        /**
         * Takes the target url as a parameter plus a List of OkHttp MultipartBody.Part; the
         * returned ImageBean is the type upLoadSuccess receives.
         */
        fun upLoad(url: String, files: List<MultipartBody.Part>): Observable<HttpBean<ImageBean>>
        fun submitImage(
            id: String,
            adv_order_id: String,
            phone: String,
            img: String
        ): Observable<HttpBean<EmptyBean>>

        fun addAvd(id: String): Observable<HttpBean<TaskAddBean>>
        fun setTaskCollect(adv: String, type: String): Observable<HttpBean<EmptyBean>>
        fun unDoTask(adv_order_id: String): Observable<HttpBean<Any>>
    }


    interface View : IView {
        fun initTaskDetails(taskDetailsBean: TaskDetailsBean)
        fun upLoadSuccess(imageBean: ImageBean)
        fun submitSuccess()
        /**
         * Takes a String id, not the TaskAddBean that addAvd yields.
         */
        fun receivedSuccessfully(id: String)
        /**
         * The EmptyBean reply of setTaskCollect has no typed content, while this callback takes a
         * type String like the one setTaskCollect receives.
         */
        fun setTaskCollectType(type: String)
        fun unDoTaskSuccess()
    }

    interface Presenter : IPresenter<View> {
        fun getTaskDetails(id: String)
        fun upLoad(url: String, files: List<MultipartBody.Part>)
        fun submitImage(id: String, adv_order_id: String, phone: String, img: String)
        fun addAvd(id: String)
        fun setTaskCollect(adv: String, type: String)
        fun unDoTask(adv_order_id: String)
    }
}
