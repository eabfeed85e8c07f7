/*
 * Declares the product list screen. springInfo takes dt and macno, the Model returns an Observable
 * of HttpBean<ProductRangesBean>, and the Presenter's springInfo, which returns nothing, delivers
 * that bean to the View's setProductList.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ProductRangesBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface ProductRangesContract {
    interface Model : IModel {
        //获取商品列表
        fun springInfo(dt:String,macno: String):  Observable<HttpBean<ProductRangesBean>>
    }

    interface View : IView {
        //设置商品列表
        fun setProductList(productRangesBean: ProductRangesBean)
    }

    interface Presenter : IPresenter<View> {
        //获取商品列表
        fun springInfo(dt: String,macno: String)
    }
}
