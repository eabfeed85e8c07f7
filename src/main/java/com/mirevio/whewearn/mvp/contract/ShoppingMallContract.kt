/*
 * Declares the contract for a mall screen with four requests: banner, goods page, category tabs
 * and nearby shops. Banner and goods calls return BasicBean, while tabs and local shops return
 * HttpBean. Several View callbacks take types other than the Model payload, such as a List of
 * String for banners and ResultData.Goods for a GoodsResult, so any conversion sits between the
 * two layers. Presenter methods repeat the Model parameters and return nothing.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.bean.ShoppingMallTabItem
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface ShoppingMallContract {
    interface Model : IModel {
        fun getBanner(isPay: Int): Observable<BasicBean<ResultData.ShopBannerResult>>
        fun getData(
            page: Int,
            categoryId: String,
            goods_name: String,
            isPay: Int,
            sortType: String,
            isDiscount: Boolean
        ): Observable<BasicBean<ResultData.GoodsResult>>

        fun getTab(type: Int): Observable<HttpBean<List<ShoppingMallTabItem>>>
        /**
         * lng and lat are Strings, so any coordinate formatting happens before the call; the sort
         * order is also a free String.
         */
        fun getLocal(
            page: Int,
            shopname: String,
            lng: String,
            lat: String,
            category_id: String,
            sort: String
        ): Observable<HttpBean<ResultData.LocalShopResult>>
    }

    interface View : IView {
        fun showBanner(list: List<String>)
        fun showData(data: ResultData.Goods)
        /**
         * Receives a MutableList of ResultData.Clas while getTab yields a List of
         * ShoppingMallTabItem; showLocalTab likewise takes CategoryList items that no Model method
         * returns directly.
         */
        fun showTab(list: MutableList<ResultData.Clas>)
        fun showLocal(data: ResultData.LocalShopResult)
        fun showToast(msg: String)
        fun showLocalTab(data: MutableList<ResultData.CategoryList>)
    }

    interface Presenter : IPresenter<View> {
        fun getBanner(isPay: Int)
        fun getData(
            page: Int,
            categoryId: String,
            goods_name: String,
            isPay: Int,
            sortType: String,
            isDiscount: Boolean
        )

        fun getTab(type: Int)
        fun getLocal(
            page: Int,
            shopname: String,
            lng: String,
            lat: String,
            category_id: String,
            sort: String
        )
    }

}
