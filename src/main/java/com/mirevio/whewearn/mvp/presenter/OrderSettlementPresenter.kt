/*
 * Runs checkout for one goods item as three chained server calls: beforeCheck sends the delivery
 * details, submitOrder creates the order, and wxPay fetches payment data for the returned orderId.
 * Each step starts only from the success callback of the step before it, so a failed step ends the
 * chain and shows a toast. wxPay is private and is reached only through submitOrder.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.bb
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.OrderSettlementContract
import com.mirevio.whewearn.mvp.model.OrderSettlementModel

class OrderSettlementPresenter  : BasePresenter<OrderSettlementContract.Model, OrderSettlementContract.View>(),
    OrderSettlementContract.Presenter {


    override fun createModel(): OrderSettlementContract.Model? = OrderSettlementModel()

    override fun submitOrder(
        goodsId: String,
        goodsNum: Int,
        goodsSkuId: String,
        remark: String,
        payType: Int
    ) {
        mModel!!.submitOrder(goodsId,goodsNum,goodsSkuId,remark,payType).bb(mModel,mView,true,
        {
            // The pay request is keyed by the orderId that comes back with the new order.
            wxPay(it.data.orderId)

        },{
            // A null error message becomes an empty toast text.
            mView!!.showToast(it.message?:"")
        }
        )
    }

    // Checks the delivery address first, then submits the order
    override fun beforeCheck(
        goodsId: String,
        goodsNum: Int,
        goodsSkuId: String,
        remark: String,
        consignee: String,
        phone: String,
        province: String,
        city: String,
        area: String,
        street: String,
        description: String,
        sku: String,
        numbuer: String,
        payType: Int
    ) {
        mModel!!.beforeCheck(consignee,phone,province,city,area,street,description,sku,numbuer).ss(mModel,mView,true,
        {
            submitOrder(goodsId,goodsNum,goodsSkuId,remark,payType)
        },
            {
                // This reads msg, while submitOrder's error path reads message.
                mView!!.showToast(it.msg)
            }
        )
    }

    private fun wxPay(orderId: String) {
        mModel!!.wxPay(orderId).ss(mModel,mView,true,
            {

                mView!!.submitSuccess(it.data.app_response)
            },
            {
                // The toast means "failed".
                mView!!.showToast("失败")
            }
        )
    }
}
