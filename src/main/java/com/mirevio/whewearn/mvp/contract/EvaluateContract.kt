package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.EvalDate
import com.mirevio.whewearn.bean.EvaluateBean
import com.mirevio.whewearn.bean.EvaluateUpLoadBean
import com.mirevio.whewearn.bean.LifeVideo
import com.mirevio.whewearn.network.bean.BasicBean

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody

/**
 * 评论
 */
interface EvaluateContract {
    /**
     * Loads an order's comment details, uploads file parts and submits the finished comment as an
     * EvalDate. These are three separate model requests that each return BasicBean.
     */
    interface Model : IModel {

        fun getCommentDetails(orderId: String): Observable<BasicBean<EvaluateBean>>

        fun commentUpLoad(files: List<MultipartBody.Part>): Observable<BasicBean<EvaluateUpLoadBean>>

        /**
         * The submit result wraps a LifeVideo. The view's finish takes nothing, so that payload
         * does not reach the view through this contract.
         */
        fun submitComment(json: EvalDate): Observable<BasicBean<LifeVideo>>
    }

    interface View : IView {
        fun setCommentDetails(evaluateBean: EvaluateBean)
        fun upLoadSuccess(evaluateUpLoadBean: EvaluateUpLoadBean, index: Int)
        fun finish()
    }

    interface Presenter : IPresenter<View> {
        fun getCommentDetails(orderId: String)

        /**
         * index is not passed to the model. The view gets it back in upLoadSuccess, so each upload
         * result can be matched to the place it came from.
         */
        fun commentUpLoad(files: List<MultipartBody.Part>, index: Int)

        fun submitComment(json: EvalDate)
    }
}
