/*
 * Serves a task detail screen with calls to load a task, set its collection state, add it, upload
 * images, submit an image and undo it. Every method except upLoad reads the token from MKUtils at
 * call time. upLoad returns an ImageBean, while submitImage takes an img string next to the task
 * id and adv_order_id, so the caller must supply that string itself. unDoTask and submitImage are
 * keyed by adv_order_id, whereas getTaskDetails and addAvd take the task id.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ImageBean
import com.mirevio.whewearn.bean.TaskAddBean
import com.mirevio.whewearn.bean.TaskDetailsBean
import com.mirevio.whewearn.mvp.contract.TaskDetailsContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody

class TaskDetailsModel : BaseModel(),TaskDetailsContract.Model {
    override fun getTaskDetails(id: String): Observable<HttpBean<TaskDetailsBean>> {
        return RetrofitClient.getInstance().getTaskDetails(MKUtils.decodeString("token").toString(),id)
    }

    /**
     * type is passed through as given, while TaskCollecModel sends "2" through this same call.
     */
    override fun setTaskCollect(adv: String, type: String): Observable<HttpBean<EmptyBean>> {
        return RetrofitClient.getInstance().setTaskCollect(MKUtils.decodeString("token").toString(),adv,type)
    }

    override fun addAvd(id: String): Observable<HttpBean<TaskAddBean>> {
        return RetrofitClient.getInstance().addAvd(MKUtils.decodeString("token").toString(),id)
    }

    /**
     * The upload goes to the url the caller supplies and carries no token. The parts are passed
     * along unchanged.
     */
    override fun upLoad(url: String,files: List<MultipartBody.Part>): Observable<HttpBean<ImageBean>> {
        return RetrofitClient.getInstance().upLoad(url,files)
    }

    override fun submitImage(
        id: String,
        adv_order_id: String,
        phone: String,
        img: String
    ): Observable<HttpBean<EmptyBean>> {
        // The arguments keep this method's own order after the token: id, adv_order_id, phone,
        // img.
        return RetrofitClient.getInstance().submitImage(MKUtils.decodeString("token").toString(),id,adv_order_id,phone,img)
    }

    override fun unDoTask(adv_order_id: String): Observable<HttpBean<Any>> {
        // Only adv_order_id identifies what is undone; the task id is not sent.
        return RetrofitClient.getInstance().undoTask(MKUtils.decodeString("token").toString(),adv_order_id)
    }

}
