/*
 * Fetches VIP details for a type and places purchases through VideoVIPDetailsModel and ss. Each
 * call also gives ss a second callback that shows the response message.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.VideoVIPDetailsContract
import com.mirevio.whewearn.mvp.model.VideoVIPDetailsModel

class VideoVIPDetailsPresenter : BasePresenter<VideoVIPDetailsContract.Model, VideoVIPDetailsContract.View>(), VideoVIPDetailsContract.Presenter{
    override fun createModel(): VideoVIPDetailsContract.Model? {
        return VideoVIPDetailsModel()
    }

    override fun getData(type: String) {
        mModel!!.getData(type).ss(mModel, mView, true, { res ->
            mView!!.showData(res.data)
        },{res ->
            mView!!.showMsg(res.msg)
        })
    }

    /**
     * product_id and charge_account go to the model unchanged; neither is checked for being empty.
     */
    override fun buy(product_id: String, charge_account: String) {
        mModel!!.buy(product_id, charge_account).ss(mModel, mView, true, { res ->
            mView!!.buySuccess(res.data)
        },{res ->
            mView!!.showMsg(res.msg)
        })
    }
}
