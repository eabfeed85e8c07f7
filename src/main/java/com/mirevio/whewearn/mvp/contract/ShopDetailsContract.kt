/*
 * Declares the contract for a shop detail page: loading shop info, toggling collection, adding a
 * goods item to the cart and fetching cart settlement data. Presenter signatures differ from the
 * Model in two places. Presenter shopinfoapp also takes a ShopDate, which setShopFoApp receives
 * together with the loaded ShopDetailsBean, and Presenter cartsettlement drops the Int type
 * argument.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ShopDate
import com.mirevio.whewearn.bean.ShopDetailsBean
import com.mirevio.whewearn.bean.ShopGwcBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface ShopDetailsContract {
    interface Model : IModel {
        fun shopinfoapp(shopid: String): Observable<HttpBean<ShopDetailsBean>>
        fun collec(shop_id: String, collec: Int): Observable<HttpBean<Any>>
        /**
         * All four arguments, including the count in number, are Strings; the only View method
         * taking the resulting ShopGwcBean is setTabDetails.
         */
        fun insertCart(
            shop_id: String,
            goods_id: String,
            number: String,
            remark: String
        ): Observable<HttpBean<ShopGwcBean>>

        fun cartsettlement(type: Int, shop_id: String): Observable<HttpBean<ShopDate>>
    }

    interface View : IView {
        fun setShopFoApp(shopDetailsBean: ShopDetailsBean, shopDate: ShopDate)
        fun collecSuccess()
        fun setTabDetails(shopGwcBean: ShopGwcBean)
        fun setGWCDate(shopDate: ShopDate)
    }

    interface Presenter : IPresenter<View> {
        /**
         * The ShopDate argument has no counterpart in the Model call, so the caller supplies it
         * and it comes back alongside the detail bean.
         */
        fun shopinfoapp(shopid: String, shopDate: ShopDate)
        fun collec(shop_id: String, collec: Int)
        fun insertCart(shop_id: String, goods_id: String, number: String, remark: String)
        /**
         * Lacks the Int type that Model.cartsettlement requires, so an implementation that
         * forwards to it must supply that value itself.
         */
        fun cartsettlement(shop_id: String)

    }

}
