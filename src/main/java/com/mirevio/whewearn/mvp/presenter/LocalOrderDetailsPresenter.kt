/*
 * Drives an order detail screen keyed by order number: every request goes through ss with the flag
 * true, and the cancel and refund actions reload the order through getData once they succeed.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.LocalOrderDetailsContract
import com.mirevio.whewearn.mvp.model.LocalOrderDetailsModel

class LocalOrderDetailsPresenter: BasePresenter<LocalOrderDetailsContract.Model, LocalOrderDetailsContract.View>(), LocalOrderDetailsContract.Presenter {
    override fun createModel(): LocalOrderDetailsContract.Model? = LocalOrderDetailsModel()

    override fun getData(order_no: String) {
        mModel!!.getData(order_no).ss(mModel, mView,true, onSuccess = {
            mView!!.showData(it.data)
        })
    }

    override fun payOrder(order_no: String) {
        // The failure branch shows a fixed failure text rather than the server message that the
        // other actions show.
        mModel!!.payOrder(order_no).ss(mModel, mView,true, {
            mView!!.submitSuccess(it.data)
        }) {
            mView!!.showMsg("失败")
        }
    }

    override fun cancelLocalOrder(order_no: String) {
        mModel!!.cancelLocalOrder(order_no).ss(mModel, mView,true, {
            mView!!.showMsg("取消成功")
            // Reloads the order so the view shows its state after cancelling; the refund path does
            // the same.
            getData(order_no)
        }) {
            mView!!.showMsg(it.msg)
        }
    }

    override fun applyForRefund(order_no: String,refund_reason:String) {
        mModel!!.applyForRefund(order_no,refund_reason).ss(mModel, mView,true, {
            mView!!.showMsg("提交成功")
            getData(order_no)
        }) {
            mView!!.showMsg(it.msg)
        }
    }


}
