/*
 * Builds requests for an order's comment details, image uploads and comment submission from the
 * model that createModel returns. Each request goes with mModel and mView to bb, and on success
 * its data or message is handed to the view. The safe calls mean nothing is sent when mModel is
 * null.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.bean.EvalDate
import com.mirevio.whewearn.ext.bb
import com.mirevio.whewearn.mvp.contract.EvaluateContract
import com.mirevio.whewearn.mvp.model.EvaluateModel
import okhttp3.MultipartBody

class EvaluatePresenter : BasePresenter<EvaluateContract.Model, EvaluateContract.View>(),
    EvaluateContract.Presenter {
    override fun createModel(): EvaluateContract.Model {
        return EvaluateModel()
    }

    override fun getCommentDetails(orderId: String) {
        mModel?.getCommentDetails(orderId)?.let {
            it.bb(mModel, mView, onSuccess = {
                mView!!.setCommentDetails(it.data)
            })
        }
    }

    /**
     * index is never sent with the files. It is only passed back to upLoadSuccess together with
     * the returned data.
     */
    override fun commentUpLoad(files: List<MultipartBody.Part>, index: Int) {
        mModel?.commentUpLoad(files)?.let {
            it.bb(mModel, mView, onSuccess = {
                mView!!.upLoadSuccess(it.data, index)
            })
        }
    }

    override fun submitComment(json: EvalDate) {
        mModel?.submitComment(json)?.let {
            // The view shows the response message first, and then finish is called.
            it.bb(mModel, mView, onSuccess = {
                mView!!.showMsg(it.message)
                mView!!.finish()
            })
        }
    }

}
