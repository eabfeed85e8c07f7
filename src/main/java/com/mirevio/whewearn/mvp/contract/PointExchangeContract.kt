/*
 * Declares an exchange flow keyed by macno. exchangeIndex, with a goods_id, or exchangeIndexNo,
 * without one, loads a DialogBean for setChangeIndex. addOrder places an order for num items of a
 * goods_id and returns a PointExchangeBean, and getOrderhdType queries an order by order_id.
 * queryShipment and startShipment are View methods that take an order_id rather than a result
 * bean, and shipmentSuccess reports the end of shipment.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.DialogBean
import com.mirevio.whewearn.bean.PointExchangeBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface PointExchangeContract {
    interface Model : IModel {
        //获取异常详情
        fun exchangeIndex(macno: String,goods_id: String): Observable<HttpBean<DialogBean>>
        /**
         * The same request as exchangeIndex, but without a goods_id.
         */
        fun exchangeIndexNo(macno: String): Observable<HttpBean<DialogBean>>
        //支付成功开箱
        fun addOrder(macno: String, num: String,goods_id:String): Observable<HttpBean<PointExchangeBean>>

        fun getOrderhdType(order_id: String): Observable<HttpBean<Any>>
    }

    interface View : IView {
        //设置异常详情
        fun setChangeIndex(dialogBean: DialogBean)

        /**
         * Unlike the setter callbacks, this takes only an order_id and no bean.
         */
        fun queryShipment(order_id:String)

        fun startShipment(order_id:String)

        fun shipmentSuccess()
    }

    interface Presenter : IPresenter<View> {
       //获取异常详情
       fun exchangeIndex(macno:String,goods_id: String)
       fun exchangeIndexNo(macno:String)
       //支付成功开箱
       fun addOrder(macno: String, num: String,goods_id: String)

       fun getOrderhdType(order_id: String)
    }
}
