/*
 * Drives the order details screen by asking OrderDetailsModel for data and passing each result to
 * the view. Payment is a chain: check leads into wechatPay, and the view gets app_response only
 * after both calls succeed. Every call asserts mModel and mView with !!, so it throws if either is
 * null.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.bb
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.OrderDetailsContract
import com.mirevio.whewearn.mvp.model.OrderDetailsModel

class OrderDetailsPresenter : BasePresenter<OrderDetailsContract.Model, OrderDetailsContract.View>(),
    OrderDetailsContract.Presenter {
    override fun createModel(): OrderDetailsContract.Model? = OrderDetailsModel()

    override fun getOrderDetails(orderId: String) {
        mModel!!.getOrderDetails(orderId).bb(mModel,mView,
        onSuccess = { mView!!.setOrderDetails(it.data)})
    }

    override fun cancelOrder(order_id: String) {
        mModel!!.cancelOrder(order_id).bb(mModel,mView,true,
            {
                // Shows "order cancelled successfully", then tells the view to refresh through
                // showSuccess.
                mView!!.showMsg("订单取消成功")
                mView!!.showSuccess() })
    }

    // Checks the order first, then starts the WeChat payment
    override fun check(order_id: String) {
        mModel!!.check(order_id).ss(mModel,mView,true,
        {
            wechatPay(order_id)
        }
        )
    }

    override fun wechatPay(order_id: String) {
        // app_response goes to the view unchanged.
        mModel!!.wxPay(order_id).ss(mModel,mView,true,
        { mView!!.submitSuccess(it.data.app_response)
        },
            {
                // The message means "failed".
                mView!!.showMsg("失败")
            })
    }
}
