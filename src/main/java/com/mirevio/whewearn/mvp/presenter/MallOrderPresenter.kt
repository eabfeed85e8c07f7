/*
 * Connects the order screens to the order model. Each method sends one request through mModel and,
 * on success, passes part of the response to a matching mView callback; some methods also show a
 * toast on error. createModel supplies the MallOrderModel, and every method dereferences mModel
 * and mView with !!, so both must be non-null when a method runs. Paying a video order takes two
 * requests in order: check, then wechatPay once check succeeds.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.bb
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.MallOrderContract
import com.mirevio.whewearn.mvp.model.MallOrderModel

class MallOrderPresenter : BasePresenter<MallOrderContract.Model, MallOrderContract.View>(), MallOrderContract.Presenter {
    override fun createModel(): MallOrderContract.Model? {
        return MallOrderModel()
    }

    /**
     * Only this method takes its loading flag from the caller; every other method here passes
     * true. Its error lambda shows the response's msg.
     */
    override fun getMallOrder(page: Int, order_diff: String, order_id: String, isShowLoading: Boolean) {
        mModel!!.getMallOrder(page, order_diff, order_id).ss(mModel, mView, isShowLoading, {
            mView!!.setMallOrderList(it.data)
        }, {
            mView!!.showToast(it.msg)
        })
    }

    /**
     * Unlike its siblings, this goes through bb, reads message instead of msg on error, and hands
     * the view data.list rather than data itself.
     */
    override fun getExchangeOrder(page: Int, dataType: String, is_pay: String) {
        mModel!!.getExchangeOrder(page, dataType, is_pay).bb(mModel, mView, isShowLoading = true, {
            mView!!.setExchangeOrderList(it.data.list)
        }, {
            mView!!.showToast(it.message)
        })
    }

    /**
     * No error lambda is passed, so this presenter adds no toast of its own on failure.
     */
    override fun getVideoOrderList(pager: Int, order_id: String) {
        mModel!!.getVideoOrderList(pager, order_id).ss(mModel, mView, isShowLoading = true, {
            mView!!.setVideoOrderList(it.data)
        })
    }

    override fun getScore(order_id: String, position: Int) {
        // Shares setVideoIntegral with getLifeScore. position is passed through unchanged so the
        // view knows which entry to update, and integral is turned into a String first.
        mModel!!.getScore(order_id).ss(mModel, mView, isShowLoading = true, {
            mView!!.setVideoIntegral(it.data.integral.toString(), position)
        })
    }

    /**
     * position is echoed back unchanged so the view can tell which entry was confirmed.
     */
    override fun confirmReceipt(order_id: String, position: Int) {
        mModel!!.confirmReceipt(order_id).bb(
            mModel, mView, isShowLoading = true, {
                mView!!.confirmSuccess(position)
            }
        )
    }

    override fun getLifeScore(act_id: String, order_sn: String, appid: String, position: Int) {
        mModel!!.getLifeScore(act_id, order_sn, appid).ss(
            mModel, mView, isShowLoading = true, {
                mView!!.setVideoIntegral(it.data.integral.toString(), position)
            })
    }

    /**
     * On success a fixed toast comes first, then showSuccess; no error lambda is passed.
     */
    override fun cancelOrder(order_id: String) {
        mModel!!.cancelOrder(order_id).bb(mModel, mView, isShowLoading = true, {
            mView!!.showToast("订单取消成功")
            mView!!.showSuccess()
        })
    }

    /**
     * The check response is not read; its success alone starts wechatPay with the same order_id.
     */
    override fun check(order_id: String) {
        mModel!!.check(order_id).ss(mModel, mView, isShowLoading = true, {
            wechatPay(order_id)
        })
    }

    /**
     * Failures show a fixed toast instead of the server's msg; on success only app_response
     * reaches submitSuccess.
     */
    override fun wechatPay(order_id: String) {
        mModel!!.wxPay(order_id).ss(
            mModel,
            mView,
            isShowLoading = true,
            onSuccess = {
                mView!!.submitSuccess(it.data.app_response)
            }, onError = {
                mView!!.showToast("失败")
            })
    }

    override fun deleteOrder(order_type: Int, order_sn: String) {
        mModel!!.deleteOrder(order_type, order_sn).ss(mModel, mView, isShowLoading = true, {
            mView!!.showToast("删除成功")
            mView!!.showSuccess()
        }, {
            mView!!.showToast(it.msg)
        })
    }

    override fun getLocalOrderList(page: Int, type: Int) {
        mModel!!.getLocalOrderList(page, type).ss(mModel, mView, isShowLoading = true, {
            mView!!.setLocalOrderList(it.data)
        })
    }

    /**
     * Unlike wechatPay, the whole data field goes to submitSuccess, not a field of it.
     */
    override fun payOrder(order_no: String) {
        mModel!!.payOrder(order_no).ss(
            mModel,
            mView,
            isShowLoading = true,
            onSuccess = {
                mView!!.submitSuccess(it.data)
            }, onError = {
                mView!!.showToast("失败")
            })
    }

    /**
     * On failure the server's msg is shown, while success uses a fixed toast followed by
     * showSuccess.
     */
    override fun cancelLocalOrder(order_no: String) {
        mModel!!.cancelLocalOrder(order_no).ss(
            mModel,
            mView,
            isShowLoading = true,
            onSuccess = {
                mView!!.showToast("取消成功")
                mView!!.showSuccess()
            }, onError = {
            mView!!.showToast(it.msg)
        })
    }

    /**
     * Works like cancelLocalOrder, but also sends refund_reason along with order_no.
     */
    override fun applyForRefund(order_no: String, refund_reason: String) {
        mModel!!.applyForRefund(order_no, refund_reason).ss(
            mModel,
            mView,
            isShowLoading = true,
            onSuccess = {
                mView!!.showToast("提交成功")
                mView!!.showSuccess()
            }, onError = {
            mView!!.showToast(it.msg)
        })
    }

}
