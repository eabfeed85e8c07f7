/*
 * Backs the settlement step for one shop. The cart is read through ShopDetailsModel, and placing
 * the order sends the stored token, the shop, a fixed 1 and the remark.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.bean.ShopDate
import com.mirevio.whewearn.mvp.contract.LocalOrderSettlementContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class LocalOrderSettlementModel : BaseModel(), LocalOrderSettlementContract.Model {
    /** The cart of the shop as an order of type 1, as the shop page settles it. */
    override fun cartsettlement(shop_id: String): Observable<HttpBean<ShopDate>> {
        return ShopDetailsModel().cartsettlement(1, shop_id)
    }

    override fun appPlaceOrder(shop_id: String, remark: String): Observable<HttpBean<ResultData.AppResponse>> {
        // Like cartsettlement, this fixes 1 rather than taking it from the caller.
        return RetrofitClient.getInstance()
            .appPlaceOrder(MKUtils.decodeString("token").toString(), shop_id, 1, remark)
    }
}
