/*
 * Declares checkout for a local shop's cart. cartsettlement fetches the shop's ShopDate for
 * showCartDate, and appPlaceOrder posts shop_id with a remark and returns an AppResponse for
 * submitSuccess. Both Model calls return Observables wrapped in HttpBean.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.bean.ShopDate
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface LocalOrderSettlementContract {

    interface Model : IModel {
        /**
         * Takes only shop_id, with no type parameter.
         */
        fun cartsettlement(shop_id: String): Observable<HttpBean<ShopDate>>


        //微信支付
        fun appPlaceOrder(shop_id: String, remark: String): Observable<HttpBean<ResultData.AppResponse>>
    }

    interface View : IView {
        fun showCartDate(shopDate: ShopDate)
        fun submitSuccess(response: ResultData.AppResponse)
    }

    interface Presenter : IPresenter<View> {
        //购物车配送信息
        fun cartsettlement(shop_id: String)

        //微信支付
        fun appPlaceOrder(shop_id: String, remark: String)
    }
}
