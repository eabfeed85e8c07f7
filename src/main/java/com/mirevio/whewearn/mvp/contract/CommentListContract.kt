/*
 * Sets the MVP roles for a goods item's comment list, filtered by scoreType and loaded page by
 * page, and for its comment totals. The model returns CommentListBean and CommentTotal, but the
 * view takes CommentList and Total. The presenter sits between these two sets of types.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.BasicBean

import io.reactivex.rxjava3.core.Observable

interface CommentListContract {
    interface View : IView {
        fun showCommentList(result: ResultData.CommentList)

        fun showCommentTotal(result: ResultData.Total)
    }

    interface Presenter : IPresenter<View> {
        fun getCommentList(goodsId: String, page: Int, scoreType: Int)

        fun getCommentTotal(goods_id: String)
    }

    interface Model : IModel {
        fun getCommentList(goodsId: String, page: Int, scoreType: Int): Observable<BasicBean<ResultData.CommentListBean>>
        fun getCommentTotal(goods_id: String): Observable<BasicBean<ResultData.CommentTotal>>
    }
}
