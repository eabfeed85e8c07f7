/*
 * Sets the MVP roles for a discount goods detail screen. getDetails loads the details for a
 * goods_id and a source string, and the view gets them through showDetails. collec and jtkdel act
 * on one goods id.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

interface DiscountDetailsContract {
    interface View : IView {
        fun showDetails(result: ResultData.DiscountDetailsResult)

        fun collecSuccess()

        fun showToast(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getDetails(goods_id: String, source: String)

        /**
         * type and goods_type are passed to the model unchanged. The model's HttpBean<EmptyBean>
         * has no payload, so the view has collecSuccess for this call.
         */
        fun collec(goodsId: String, type: Int, goods_type: Int)

        /**
         * The model returns HttpBean<Any> for this call, and the view declares no callback named
         * for it.
         */
        fun jtkdel(goodsId: String)
    }

    interface Model : IModel {
        fun getDetails(goods_id: String, source: String): Observable<HttpBean<ResultData.DiscountDetailsResult>>

        fun collec(goodsId: String, type: Int, goods_type: Int): Observable<HttpBean<EmptyBean>>

        fun jtkdel(goodsId: String): Observable<HttpBean<Any>>
    }


}
