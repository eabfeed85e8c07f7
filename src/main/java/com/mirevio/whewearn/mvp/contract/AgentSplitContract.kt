/*
 * Sets the MVP roles for an agent overview and several paged agent lists. getAgentIndex takes no
 * page. Its result goes to setAgentIndex. Each list query takes a page number. The model returns
 * an Observable of HttpBean that wraps a bean for that list, and the view has a setter that takes
 * that bean.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.AgentOfflineBean
import com.mirevio.whewearn.bean.BdShopOrderResult
import com.mirevio.whewearn.bean.DiscountAgentBean
import com.mirevio.whewearn.bean.FuluOrderBean
import com.mirevio.whewearn.bean.IntegralAgentBean
import com.mirevio.whewearn.bean.LifeAgentBean
import com.mirevio.whewearn.bean.PullAgentBean
import com.mirevio.whewearn.bean.UserAgentBean
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

interface AgentSplitContract {
    interface View : IView {

        fun setAgentIndex(user: UserAgentBean)
        fun setDiscountAgent(discountAgentBean: DiscountAgentBean)
        fun setPullAgent(pullAgentBean: PullAgentBean)
        fun setIntegralAgent(integralAgentBean: IntegralAgentBean)
        fun setLifeAgent(lifeAgentBean: LifeAgentBean)
        fun setFuluOrderAgent(fuluOrderBean: FuluOrderBean)
        fun setBdshoporder(bdShopOrderResult: BdShopOrderResult)
        fun setOfflineAgent(offlineBean: AgentOfflineBean)
    }

    interface Presenter : IPresenter<View> {
        fun getAgentIndex()

        /**
         * Each paged presenter method has a model method with the same name and the same page
         * parameter.
         */
        fun getDiscountAgent(page: Int)
        fun getPullAgent(page: Int)
        fun getIntegralAgent(page: Int)
        fun getLifeAgent(page: Int)
        fun getFuluOrder(page: Int)
        fun getBdshoporder(page: Int)
        fun getOfflineAgent(page: Int)
        /**
         * The view has no setter named for this query. Its model counterpart returns
         * IntegralAgentBean, the same type as getIntegralAgent, so setIntegralAgent is the view
         * method whose parameter fits the result.
         */
        fun getZkshoporderAgent(page: Int)
    }

    interface Model : IModel {
        fun getAgentIndex(): Observable<HttpBean<UserAgentBean>>

        fun getDiscountAgent(page: Int): Observable<HttpBean<DiscountAgentBean>>

        fun getPullAgent(page: Int): Observable<HttpBean<PullAgentBean>>
        fun getIntegralAgent(page: Int): Observable<HttpBean<IntegralAgentBean>>
        fun getLifeAgent(page: Int): Observable<HttpBean<LifeAgentBean>>
        fun getFuluOrder(page: Int): Observable<HttpBean<FuluOrderBean>>
        fun getBdshoporder(page: Int): Observable<HttpBean<BdShopOrderResult>>
        fun getOfflineAgent(page: Int): Observable<HttpBean<AgentOfflineBean>>
        fun getZkshoporderAgent(page: Int): Observable<HttpBean<IntegralAgentBean>>
    }
}
