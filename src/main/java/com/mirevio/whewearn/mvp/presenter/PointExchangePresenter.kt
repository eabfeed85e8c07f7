/*
 * Backs point exchange on a machine identified by macno. It loads exchange info with or without a
 * goods id, places an order, and then follows the shipment state. addOrder passes the new order_id
 * to startShipment, and getOrderhdType picks the next view step from the reply text.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.ext.sss
import com.mirevio.whewearn.mvp.contract.PointExchangeContract
import com.mirevio.whewearn.mvp.model.PointExchangeModel

class PointExchangePresenter : BasePresenter<PointExchangeContract.Model, PointExchangeContract.View>(),
    PointExchangeContract.Presenter {

    override fun createModel(): PointExchangeContract.Model? = PointExchangeModel()

    override fun addOrder(macno: String, num: String, goods_id: String) {
        // Unlike exchangeIndex, this call goes through sss, which takes no model argument.
        mModel!!.addOrder(macno, num, goods_id).sss(mView,false,
        { mView!!.startShipment(it.data.order_id) })
    }

    override fun exchangeIndex(macno: String, goods_id: String) {
        mModel!!.exchangeIndex(macno, goods_id).ss(mModel,mView,
            onSuccess = { mView!!.setChangeIndex(it.data) }
        )
    }

    override fun exchangeIndexNo(macno: String) {
        // Feeds the same setChangeIndex callback as exchangeIndex, so the view cannot tell which
        // request produced the data.
        mModel!!.exchangeIndexNo(macno).ss(mModel,mView,
        onSuccess = { mView!!.setChangeIndex(it.data) })
    }

    // The shipment state is reported in the message text
    override fun getOrderhdType(order_id: String) {
        mModel!!.getOrderhdType(order_id).sss(mView,
        onSuccess = {
            if (it.msg == "出货中"){
                mView!!.queryShipment(order_id)
            }else if (it.msg == "出货完成"){
                mView!!.shipmentSuccess()
            }
        })
    }
}
