/*
 * Loads paged data filtered by goods_type and cancels an entry by goodsId. Each model request is
 * passed with mModel, mView and true to ss. The mModel!! calls throw if no model exists.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.GoodsCollecContract
import com.mirevio.whewearn.mvp.model.GoodsCollecModel

class GoodsCollecPresenter : BasePresenter<GoodsCollecContract.Model, GoodsCollecContract.View>(),
    GoodsCollecContract.Presenter {
    override fun createModel(): GoodsCollecContract.Model {
        return GoodsCollecModel()
    }

    override fun getData(page: Int, goods_type: Int) {
        mModel!!.getData(page, goods_type).ss(mModel, mView, true, onSuccess = {
            mView!!.showData(it.data)
        }, onError = {
            mView!!.showMsg(it.msg)
        })
    }

    /**
     * Only onSuccess is supplied here, so unlike getData this method passes no error message to
     * showMsg.
     */
    override fun cancelCollec(goodsId: String, goods_type: Int) {
        mModel!!.cancelCollec(goodsId, goods_type)
            .ss(mModel, mView, true, onSuccess = {
                mView!!.cancelSuccess()
            })
    }
}
