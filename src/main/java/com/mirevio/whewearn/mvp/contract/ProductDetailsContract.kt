/*
 * Declares the product detail screen. getData loads a product, getComment loads its comments, buy
 * starts a purchase for a goodsSkuId and quantity, and collec posts a collect request with a type
 * and goods_type. Results arrive through showData, showComment, buySuccess and collecSuccess, with
 * text messages through showToast.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

/**
 * Declared as a class rather than an interface like the other contracts, though its only members
 * are the nested interfaces.
 */
class ProductDetailsContract {
    interface Model : IModel {
        //获取商品详情
        fun getData(goodsId: String): Observable<BasicBean<ResultData.Data1>>

        //获取商品评论
        fun getComment(goodsId: String): Observable<BasicBean<ResultData.CommentListRows>>

        //购买商品
        fun buy(
            goodsId: String, goodsSkuId: String,
            goodsNum: Int
        ): Observable<BasicBean<ResultData.PayResult>>

        // 收藏
        fun collec(
            goodsId: String,
            type: Int,
            goods_type: Int
        ): Observable<HttpBean<EmptyBean>>

    }

    interface View : IView {
        fun showData(detail: ResultData.Detail)

        fun showComment(result: ResultData.CommentListRows)

        fun showToast(msg: String)

        fun collecSuccess()

        /**
         * Receives the PayResult returned by the Model's buy.
         */
        fun buySuccess(payResult: ResultData.PayResult)
    }

    interface Presenter : IPresenter<View> {
        fun getData(
            goodsId: String,
        )

        fun getComment(
            goodsId: String,
        )

        fun buy(
            goodsId: String,
            goodsSkuId: String,
            goodsNum: Int
        )

        fun collec(
            goodsId: String,
            type: Int,
            goods_type: Int
        )
    }
}
