package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

interface GoodsCollecContract {
    interface View : IView {
        fun showData(data: ResultData.GoodsCollecResult)
        /**
         * cancelSuccess carries no data because the cancel reply is an EmptyBean.
         */
        fun cancelSuccess()
    }

    interface Presenter : IPresenter<View> {
        /**
         * goods_type goes with both listing and cancelling, so both requests name the same kind of
         * goods.
         */
        fun getData(page: Int, goods_type: Int)

        fun cancelCollec(goodsId: String, goods_type: Int)
    }

    interface Model : IModel {

        fun getData(page: Int, goods_type: Int): Observable<HttpBean<ResultData.GoodsCollecResult>>

        fun cancelCollec(goodsId: String, goods_type: Int): Observable<HttpBean<EmptyBean>>
    }

}
