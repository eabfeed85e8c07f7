/*
 * Lists collected tasks page by page and removes a single task by its adv_id, sending the token
 * read from MKUtils with both requests.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.TaskCollecContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class TaskCollecModel : BaseModel(),TaskCollecContract.Model {
    override fun getData(page: Int): Observable<HttpBean<ResultData.TaskCollecResult>> {
        return RetrofitClient.getInstance().advCollec(MKUtils.decodeString("token").toString(),page)
    }

    override fun cancelCollec(adv_id: String): Observable<HttpBean<EmptyBean>> {
        // Uses the same setTaskCollect call as TaskDetailsModel.setTaskCollect, but the type is
        // fixed to the string "2" instead of being taken from the caller.
        return RetrofitClient.getInstance().setTaskCollect(MKUtils.decodeString("token").toString(),adv_id,"2")
    }

}
