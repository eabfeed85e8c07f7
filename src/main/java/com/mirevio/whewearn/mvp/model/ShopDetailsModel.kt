/*
 * Wraps four RetrofitClient calls for a shop's detail screen: loading the shop, adding goods to
 * the cart, settling the cart and setting the collection state. Each method reads the token from
 * MKUtils when it is called, so a token saved later is used by the next request. Every result goes
 * back to the caller as an Observable without being transformed.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ShopDate
import com.mirevio.whewearn.bean.ShopDetailsBean
import com.mirevio.whewearn.bean.ShopGwcBean
import com.mirevio.whewearn.mvp.contract.ShopDetailsContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class ShopDetailsModel : BaseModel(),ShopDetailsContract.Model {
    override fun shopinfoapp(shopid: String): Observable<HttpBean<ShopDetailsBean>> {
        return RetrofitClient.getInstance().shopinfoapp(MKUtils.decodeString("token").toString(),shopid)
    }

    override fun insertCart(
        shop_id: String,
        goods_id: String,
        number: String,
        remark: String
    ): Observable<HttpBean<ShopGwcBean>> {
        // number and remark are forwarded as strings, unchanged, after the token and the two ids.
        return RetrofitClient.getInstance()
            .insertcart(MKUtils.decodeString("token").toString(),shop_id,goods_id,number,remark)
    }

    override fun cartsettlement(type: Int, shop_id: String): Observable<HttpBean<ShopDate>> {
        // The argument order differs from this method's own: shop_id goes before type, and the
        // last argument is always an empty string.
        return RetrofitClient.getInstance()
            .cartsettlement(MKUtils.decodeString("token").toString(),shop_id,type,"")
    }

    override fun collec(shop_id: String, collec: Int): Observable<HttpBean<Any>> {
        // collec is passed through as given, while ShopCollecModel sends the fixed value 2 in this
        // slot.
        return RetrofitClient.getInstance().localCollection(MKUtils.decodeString("token").toString(),shop_id,collec)
    }
}
