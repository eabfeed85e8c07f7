/*
 * Backs a local goods detail screen: the detail comes as a list of items for one goods_id. Adding
 * to the cart and reading it are handed to ShopDetailsModel, so this screen and the shop page go
 * through the same cart calls.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.bean.ShopDate
import com.mirevio.whewearn.bean.ShopGwcBean
import com.mirevio.whewearn.mvp.contract.LocalGoodsDetailsContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class LocalGoodsDetailsModel : BaseModel(), LocalGoodsDetailsContract.Model {
    override fun getData(goods_id: String): Observable<HttpBean<MutableList<ResultData.LocalGoodsDetailItem>>> {
        return RetrofitClient.getInstance().localGoodsDetail(MKUtils.decodeString("token").toString(), goods_id)
    }

    override fun insertCart(shop_id: String, goods_id: String, number: String, remark: String): Observable<HttpBean<ShopGwcBean>> {
        return ShopDetailsModel().insertCart(shop_id, goods_id, number, remark)
    }

    /**
     * type passes through unchanged, whereas LocalOrderSettlementModel fixes it at 1.
     */
    override fun cartsettlement(type: Int, shop_id: String): Observable<HttpBean<ShopDate>> {
        return ShopDetailsModel().cartsettlement(type, shop_id)
    }
}
