/*
 * Declares the contract for a paged list of collected shops and the removal of one entry by
 * shop_id. The list call yields a LocalCollectionResult, which the View receives with the same
 * type. The cancel call's payload is untyped Any.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface ShopCollecContract {
    interface Model : IModel {
        fun getLocalCollectionList(page: Int): Observable<HttpBean<ResultData.LocalCollectionResult>>
        fun cancelCollec(shop_id: String): Observable<HttpBean<Any>>
    }

    interface View : IView {
        fun showLocalCollectionList(result: ResultData.LocalCollectionResult)
        /**
         * Takes no shop id, so a View that must drop a single row has to remember which shop_id it
         * passed to cancelCollec.
         */
        fun cancelSuccess()
    }

    interface Presenter : IPresenter<View> {
        fun getLocalCollectionList(page: Int)
        fun cancelCollec(shop_id: String)
    }
}
