/*
 * Loads a page of comment data for a goods id and submits a new comment, sending each model result
 * through ss with a true flag. Success shows the data or reports commentSuccess, and any failure
 * shows the error's msg as a toast.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.CommentContract
import com.mirevio.whewearn.mvp.model.CommentModel

class CommentPresenter:BasePresenter<CommentContract.Model,CommentContract.View>(), CommentContract.Presenter {

    override fun createModel(): CommentContract.Model? = CommentModel()


    override fun getData(goodsId:String,page:Int) {
        mModel!!.getData(goodsId, page)
            .ss(
                mModel,
                mView,
                true,
                onSuccess = {
                    mView!!.showData(it.data)
                },
                onError = {
                    mView!!.showToast(it.msg)
                }
            )
    }

    /**
     * The view only learns that the comment was accepted; no returned data is passed on.
     */
    override fun commitComment(goodsId:String, content: String) {
        mModel!!.commitComment(goodsId, content)
            .ss(
                mModel,
                mView,
                true,
                onSuccess = {
                    mView!!.commentSuccess()
                },
                onError = {
                    mView!!.showToast(it.msg)
                }
            )
    }
}
