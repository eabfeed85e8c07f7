/*
 * Sets the MVP roles for posting a comment on a goods item and loading that item's comments page
 * by page. A post returns HttpBean<EmptyBean>, and the view has commentSuccess for it. A page load
 * returns a CommentListResult for showData.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

interface CommentContract {
    interface View : IView {
        fun showToast(msg: String)

        fun commentSuccess()

        fun showData(data: ResultData.CommentListResult)
    }

    interface Presenter : IPresenter<View> {
        fun commitComment(goodsId: String, content: String)

        fun getData(goodsId: String, page: Int)
    }

    interface Model : IModel {
        fun commitComment(goodsId: String, content: String): Observable<HttpBean<EmptyBean>>

        fun getData(goodsId: String, page: Int): Observable<HttpBean<ResultData.CommentListResult>>

    }
}
