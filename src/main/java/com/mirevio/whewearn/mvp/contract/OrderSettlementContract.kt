/*
 * Declares checkout for physical goods. The Presenter's beforeCheck takes both the order fields
 * and the delivery address, while the Model's beforeCheck receives only the address plus sku and
 * numbuer. submitOrder sends goodsId, goodsNum, goodsSkuId, remark and payType, and returns a
 * SubResult in BasicBean. The View gets an AppResponse through submitSuccess or text through
 * showToast.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface OrderSettlementContract {
    interface Model : IModel {

        /**
         * Posts the address together with sku and numbuer before an order is placed; the result is
         * HttpBean<Any>, so it carries no typed payload.
         */
        fun beforeCheck(
            consignee: String,
            phone: String,
            province: String,
            city: String,
            area: String,
            street: String,
            description: String,
            sku: String,
            numbuer: String
        ): Observable<HttpBean<Any>>

        //微信支付
        fun wxPay(
            orderId: String
        ): Observable<HttpBean<ResultData.OrderWXPayResult>>

        /**
         * Returns a ResultData.SubResult, while the View's submitSuccess takes an AppResponse, so
         * this result is not handed over unchanged.
         */
        fun submitOrder(
            goodsId: String,
            goodsNum: Int,
            goodsSkuId: String,
            remark: String,
            payType: Int,
        ): Observable<BasicBean<ResultData.SubResult>>

    }

    interface View : IView {
        fun submitSuccess(response: ResultData.AppResponse)
        fun showToast(msg: String)
    }

    /**
     * beforeCheck here takes the union of the Model's beforeCheck and submitOrder parameters, so a
     * single call carries enough for both Model calls.
     */
    interface Presenter : IPresenter<View> {
        //实物下单之前验证条件
        fun beforeCheck(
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
        )

        //实物下单
        fun submitOrder(
            goodsId: String,
            goodsNum: Int,
            goodsSkuId: String,
            remark: String,
            payType: Int
        )
    }
}
