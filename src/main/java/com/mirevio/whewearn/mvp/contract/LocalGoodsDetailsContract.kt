/*
 * Declares the local goods detail screen, which loads an item, adds it to a shop's cart and reads
 * that shop's cart settlement. getData feeds showData, insertCart is answered by insertSuccess,
 * and cartsettlement is answered by showCartDate. Every Model call returns an Observable wrapped
 * in HttpBean.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.bean.ShopDate
import com.mirevio.whewearn.bean.ShopGwcBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface LocalGoodsDetailsContract {

    interface Model : IModel {
        /**
         * Returns a list of LocalGoodsDetailItem even though it is asked for a single goods_id.
         */
        fun getData(goods_id: String): Observable<HttpBean<MutableList<ResultData.LocalGoodsDetailItem>>>
        fun insertCart(
            shop_id: String,
            goods_id: String,
            number: String,
            remark: String
        ): Observable<HttpBean<ShopGwcBean>>

        /**
         * The Model version takes a type alongside shop_id, but the Presenter's cartsettlement
         * takes only shop_id, so the type is set inside the Presenter.
         */
        fun cartsettlement(type: Int, shop_id: String): Observable<HttpBean<ShopDate>>

    }

    interface View : IView {
        fun showData(list: MutableList<ResultData.LocalGoodsDetailItem>)
        fun insertSuccess()
        fun showCartDate(shopDate: ShopDate)
    }

    interface Presenter : IPresenter<View> {
        fun getData(goods_id: String)

        //加入购物车
        fun insertCart(
            shop_id: String,
            goods_id: String,
            number: String,
            remark: String
        )

        /**
         * Answered through showCartDate with the ShopDate from the Model.
         */
        fun cartsettlement(shop_id: String)
    }
}
