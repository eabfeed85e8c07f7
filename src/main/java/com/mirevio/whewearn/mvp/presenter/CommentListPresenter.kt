/*
 * Fetches the comment total and one page of comments for a goods id through CommentListModel,
 * passing each result to bb with the model, the view and a true flag. Only the success path
 * reaches the view, as the total number or as the list.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.bb
import com.mirevio.whewearn.mvp.contract.CommentListContract
import com.mirevio.whewearn.mvp.model.CommentListModel

class CommentListPresenter : BasePresenter<CommentListContract.Model, CommentListContract.View>()
    , CommentListContract.Presenter {

    override fun createModel(): CommentListContract.Model? = CommentListModel()

    override fun getCommentTotal(goodsId: String) {
        // No onError is passed here, so this presenter makes no view call on failure.
        mModel!!.getCommentTotal(goodsId)
            .bb(
                mModel,
                mView,
                true,
                onSuccess = {
                    mView!!.showCommentTotal(it.data.total)
                }
            )
    }

    /**
     * page and scoreType go to the model unchanged. As with the total, this presenter makes no
     * view call when the request fails.
     */
    override fun getCommentList(goodsId: String, page: Int, scoreType: Int) {
        mModel!!.getCommentList(goodsId, page, scoreType)
            .bb(
                mModel,
                mView,
                true,
                onSuccess = {
                    mView!!.showCommentList(it.data.list)
                }
            )
    }
}
