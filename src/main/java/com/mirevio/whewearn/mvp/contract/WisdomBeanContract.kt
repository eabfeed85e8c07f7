/*
 * Declares the contract for exchanging a money amount. exchangeList yields a ChangeBean, while the
 * View's setProportion takes a String rather than the bean. getExchange yields untyped Any, and
 * the View's finish and setExchange take no arguments.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ChangeBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface WisdomBeanContract {
    interface Model : IModel {
        fun exchangeList(): Observable<HttpBean<ChangeBean>>
        fun getExchange(money: String): Observable<HttpBean<Any>>
    }

    interface View : IView {
        fun setProportion(money: String)
        fun finish()
        fun setExchange()
    }

    interface Presenter : IPresenter<View> {
        fun exchangeList()
        fun getExchange(money: String)
    }

}
