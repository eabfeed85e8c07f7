/*
 * Declares the contract for a withdrawal screen. The Model exposes three HttpBean Observables: one
 * carries an AgentReflectBean for a String pager query, and two carry untyped Any payloads for
 * money requests. Presenter methods mirror the Model parameters but return nothing, so outcomes
 * reach the View only through its two callbacks.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.AgentReflectBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface ReflectContract {
    interface Model : IModel {
        fun agentWithdraw(pager: String): Observable<HttpBean<AgentReflectBean>>
        fun myWithdrawal(money: String): Observable<HttpBean<Any>>
        fun agentApply(money: String): Observable<HttpBean<Any>>
    }

    interface View : IView {
        fun setAgentDate(agentReflectBean: AgentReflectBean)
        /**
         * Carries no value, unlike setAgentDate; the Any payloads of myWithdrawal and agentApply
         * give nothing typed to hand over.
         */
        fun changeMoney()
    }

    interface Presenter : IPresenter<View> {
        fun agentWithdraw(pager: String)
        fun myWithdrawal(money: String)
        fun agentApply(money: String)
    }

}
