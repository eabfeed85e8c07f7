/*
 * Loads the paged agent lists for each income category plus the agent summary, each through one
 * call to the shared Retrofit client. The token is read fresh on every call and the caller's page
 * number is passed straight through. The class holds no state, so the caller tracks which page
 * comes next, and no URLs are given here because each list has its own client method.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.AgentOfflineBean
import com.mirevio.whewearn.bean.BdShopOrderResult
import com.mirevio.whewearn.bean.DiscountAgentBean
import com.mirevio.whewearn.bean.FuluOrderBean
import com.mirevio.whewearn.bean.IntegralAgentBean
import com.mirevio.whewearn.bean.LifeAgentBean
import com.mirevio.whewearn.bean.PullAgentBean
import com.mirevio.whewearn.bean.UserAgentBean
import com.mirevio.whewearn.mvp.contract.AgentSplitContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class AgentSplitModel : BaseModel(), AgentSplitContract.Model {

  /**
   * pager is not bounds-checked here, so a zero or negative page reaches the client as given.
   */
  override fun getLifeAgent(pager: Int): Observable<HttpBean<LifeAgentBean>> {
    return RetrofitClient.getInstance().getLifeAgent(MKUtils.decodeString("token").toString(), pager)
  }

  override fun getIntegralAgent(pager: Int): Observable<HttpBean<IntegralAgentBean>> {
    return RetrofitClient.getInstance()
      .getIntegralAgent(MKUtils.decodeString("token").toString(), pager)
  }

  override fun getOfflineAgent(pager: Int): Observable<HttpBean<AgentOfflineBean>> {
    return RetrofitClient.getInstance()
      .getOfflineAgent(MKUtils.decodeString("token").toString(), pager)
  }

  override fun getPullAgent(pager: Int): Observable<HttpBean<PullAgentBean>> {
    return RetrofitClient.getInstance().getPullAgent(MKUtils.decodeString("token").toString(), pager)
  }

  override fun getDiscountAgent(pager: Int): Observable<HttpBean<DiscountAgentBean>> {
    return RetrofitClient.getInstance()
      .getDiscountAgent(MKUtils.decodeString("token").toString(), pager)
  }

  /**
   * The summary call alone takes no page argument and sends just the token.
   */
  override fun getAgentIndex(): Observable<HttpBean<UserAgentBean>> {
    return RetrofitClient.getInstance().getAgentIndex(MKUtils.decodeString("token").toString())
  }

  /**
   * This shares the result type IntegralAgentBean with getIntegralAgent, so both lists parse into
   * the same shape even though they come from different client calls.
   */
  override fun getZkshoporderAgent(pager: Int): Observable<HttpBean<IntegralAgentBean>> {
    return RetrofitClient.getInstance()
      .getZkshoporderAgent(MKUtils.decodeString("token").toString(), pager)
  }

  override fun getFuluOrder(pager: Int): Observable<HttpBean<FuluOrderBean>> {
    return RetrofitClient.getInstance()
      .getFuluOrder(MKUtils.decodeString("token").toString(), pager)
  }

  /**
   * The client method is getBdShopOrder, cased differently from this override's name, which
   * matters when searching for it.
   */
  override fun getBdshoporder(pager: Int): Observable<HttpBean<BdShopOrderResult>> {
    return RetrofitClient.getInstance()
      .getBdShopOrder(MKUtils.decodeString("token").toString(), pager)
  }
}
