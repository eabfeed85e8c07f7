/*
 * Shows an agent's commission screen: a header with income, balance, join time, name and level,
 * plus one paged list for each of eight tabs, all drawn into the same RecyclerView. initData asks
 * the presenter for the header and links tab changes to the matching presenter fetch with page 1.
 * onLoadMore repeats that fetch for the next page. The presenter answers through the set*
 * callbacks, which close the refresh or load-more state of agent_sw, then either replace the tab's
 * list and adapter (page "1") or append to it. The shared fields tab and pager decide which fetch
 * and which page the next load-more sends.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.BdShopOrderAdapter
import com.mirevio.whewearn.adapter.DiscountAgentAdapter
import com.mirevio.whewearn.adapter.FuluOrderAdapter
import com.mirevio.whewearn.adapter.IntegralAgentAdapter
import com.mirevio.whewearn.adapter.LifeAgentAdapter
import com.mirevio.whewearn.adapter.OfflineAgentAdapter
import com.mirevio.whewearn.adapter.PullAgentAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.AgentOfflineBean
import com.mirevio.whewearn.bean.BdShopOrderBean
import com.mirevio.whewearn.bean.BdShopOrderResult
import com.mirevio.whewearn.bean.DiscountAgentBean
import com.mirevio.whewearn.bean.DiscountAgentItem
import com.mirevio.whewearn.bean.FuluOrder
import com.mirevio.whewearn.bean.FuluOrderBean
import com.mirevio.whewearn.bean.IntegralAgentBean
import com.mirevio.whewearn.bean.IntegralAgentItem
import com.mirevio.whewearn.bean.LifeAgentBean
import com.mirevio.whewearn.bean.LifeAgentItem
import com.mirevio.whewearn.bean.OfflineItem
import com.mirevio.whewearn.bean.PullAgentBean
import com.mirevio.whewearn.bean.PullAgentItem
import com.mirevio.whewearn.bean.UserAgentBean
import com.mirevio.whewearn.mvp.contract.AgentSplitContract
import com.mirevio.whewearn.mvp.presenter.AgentSplitPresenter
import kotlinx.android.synthetic.main.activity_agent_splitn.*

class AgentSplitActivity : BaseActivity<AgentSplitContract.View, AgentSplitContract.Presenter>(), AgentSplitContract.View, OnLoadMoreListener,
    View.OnClickListener {
    // Index of the selected tab, read by onLoadMore to pick the fetch to repeat. It stays 0 until
    // a tab is selected, so a load-more before any selection fetches the life list.
    private var tab = 0
    // Each tab keeps its own backing list, and its adapter is built over that list. Later pages
    // appear by appending to the list and notifying the adapter that is attached.
    private val lifeList = mutableListOf<LifeAgentItem>()
    private val integralList = mutableListOf<IntegralAgentItem>()
    private val offlineList = mutableListOf<OfflineItem>()
    private val discountList = mutableListOf<DiscountAgentItem>()
    private val pullList = mutableListOf<PullAgentItem>()
    private val fuluList = mutableListOf<FuluOrder>()
    // Created on first access in setBdshoporder, while the other lists exist from construction. It
    // is otherwise used the same way.
    private val bdShopList by lazy { mutableListOf<BdShopOrderBean>() }
    // Page number for the current tab's next request. It is reset to 1 on a tab change and raised
    // by one on each load-more. Example: after selecting tab 3, two load-mores request pages 2 and
    // 3.
    private var pager = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_agent_splitn
    }

    override fun createPresenter(): AgentSplitPresenter {
        return AgentSplitPresenter()
    }

    // Only load-more is wired on agent_sw here; first pages come from tab selection. The
    // withdrawal text view is the only view given the onClick handler.
    override fun initView() {
        setTitle("代理商分佣", View.VISIBLE)
        agent_sw.setOnLoadMoreListener(this)
        agent_rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        agent_withdrawal_tv.setOnClickListener(this)
    }

    override fun initData() {
        // The header is requested once here, and list data loads through the tab callback below.
        mPresenter!!.getAgentIndex()
        agent_tab.configTabLayoutConfig {
            setOnSelectIndexChange { _, selectIndexList, _, _ ->
                pager = 1
                // Only the first selected index is used. pager was just reset, so the fetch below
                // starts at page 1 of the new tab.
                tab = selectIndexList.first()
                // Index to fetch: 0 life, 1 integral, 2 discount, 3 pull, 4 offline, 5
                // getZkshoporderAgent, 6 fulu orders, 7 bd shop orders. onLoadMore repeats this
                // mapping, so the two must change together.
                when (selectIndexList.first()) {
                    0 -> mPresenter!!.getLifeAgent(pager)
                    1 -> mPresenter!!.getIntegralAgent(pager)
                    2 -> mPresenter!!.getDiscountAgent(pager)
                    3 -> mPresenter!!.getPullAgent(pager)
                    4 -> mPresenter!!.getOfflineAgent(pager)
                    5 -> mPresenter!!.getZkshoporderAgent(pager)
                    6 -> mPresenter!!.getFuluOrder(pager)
                    7 -> mPresenter!!.getBdshoporder(pager)
                }
            }
        }
    }

    override fun setLifeAgent(lifeAgentBean: LifeAgentBean) {
        // The response's own page field, compared as the string "1", decides which indicator is
        // closed. The local pager value is not consulted here.
        if (lifeAgentBean.page.page == "1") {
            agent_sw.finishRefresh(true)
        }else{
            agent_sw.finishLoadMore(true)
        }
        // A first page discards what the list held and attaches a fresh adapter. This is how a tab
        // switch replaces the previous tab's rows in the shared RecyclerView.
        if (lifeAgentBean.page.page == "1") {
            // An empty first page shows the empty layout over this tab's own list, emptied.
            if (lifeAgentBean.list.isEmpty()) {
                agent_empty_layout.visibility = View.VISIBLE
                lifeList.clear()
                agent_rv.adapter = LifeAgentAdapter(this,lifeList)
            } else {
                agent_empty_layout.visibility = View.GONE
                lifeList.clear()
                lifeList.addAll(lifeAgentBean.list)
                // The layout manager is created again here even though initView set one. The empty
                // branch above keeps the existing one.
                agent_rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                agent_rv.adapter = LifeAgentAdapter(this,lifeList)
            }
        } else {
            // An empty later page tells the layout there is nothing more to load. The list stays
            // as it was.
            if(lifeAgentBean.list.isEmpty()){
                agent_sw.finishLoadMoreWithNoMoreData()
            }else{
                lifeList.addAll(lifeAgentBean.list)
                // This notifies whichever adapter is attached. It reflects lifeList only while
                // this tab's adapter, created on page 1, is the one set on agent_rv.
                agent_rv.adapter?.notifyDataSetChanged()
            }


        }
    }

    // Same page handling as setLifeAgent, for tab 1, over integralList and IntegralAgentAdapter.
    override fun setIntegralAgent(integralAgentBean: IntegralAgentBean) {
        if (integralAgentBean.page.page == "1") {
            agent_sw.finishRefresh(true)
        }else{
            agent_sw.finishLoadMore(true)
        }
        if (integralAgentBean.page.page == "1") {
            if (integralAgentBean.list.isEmpty()) {
                agent_empty_layout.visibility = View.VISIBLE
                integralList.clear()
                agent_rv.adapter = IntegralAgentAdapter(this,integralList)
            } else {
                agent_empty_layout.visibility = View.GONE
                integralList.clear()
                integralList.addAll(integralAgentBean.list)
                agent_rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                agent_rv.adapter = IntegralAgentAdapter(this,integralList)
            }
        } else {
            if(integralAgentBean.list.isEmpty()){
                agent_sw.finishLoadMoreWithNoMoreData()
            }else{
                integralList.addAll(integralAgentBean.list)
                agent_rv.adapter?.notifyDataSetChanged()
            }

        }
    }

    // Same page handling as setLifeAgent, for tab 4, over offlineList and OfflineAgentAdapter.
    override fun setOfflineAgent(offlineBean: AgentOfflineBean) {
        if (offlineBean.page.page == "1") {
            agent_sw.finishRefresh(true)
        }else{
            agent_sw.finishLoadMore(true)
        }
        if (offlineBean.page.page == "1") {
            if (offlineBean.list.isEmpty()) {
                agent_empty_layout.visibility = View.VISIBLE
                offlineList.clear()
                agent_rv.adapter = OfflineAgentAdapter(this,offlineList)
            } else {
                agent_empty_layout.visibility = View.GONE
                offlineList.clear()
                offlineList.addAll(offlineBean.list)
                agent_rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                agent_rv.adapter = OfflineAgentAdapter(this,offlineList)
            }
        } else {
            if(offlineBean.list.isEmpty()){
                agent_sw.finishLoadMoreWithNoMoreData()
            }else{
                offlineList.addAll(offlineBean.list)
                agent_rv.adapter?.notifyDataSetChanged()
            }

        }
    }

    // Same page handling as setLifeAgent, for tab 2, over discountList and DiscountAgentAdapter.
    override fun setDiscountAgent(discountAgentBean: DiscountAgentBean) {
        if (discountAgentBean.page.page == "1") {
            agent_sw.finishRefresh(true)
        }else{
            agent_sw.finishLoadMore(true)
        }
        if (discountAgentBean.page.page == "1") {
            if (discountAgentBean.list.isEmpty()) {
                agent_empty_layout.visibility = View.VISIBLE
                discountList.clear()
                agent_rv.adapter = DiscountAgentAdapter(this,discountList)
            } else {
                agent_empty_layout.visibility = View.GONE
                discountList.clear()
                discountList.addAll(discountAgentBean.list)
                agent_rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                agent_rv.adapter = DiscountAgentAdapter(this,discountList)
            }
        } else {
            if(discountAgentBean.list.isEmpty()){
                agent_sw.finishLoadMoreWithNoMoreData()
            }else{
                discountList.addAll(discountAgentBean.list)
                agent_rv.adapter?.notifyDataSetChanged()
            }

        }
    }

    // Same page handling as setLifeAgent, for tab 3, over pullList and PullAgentAdapter.
    override fun setPullAgent(pullAgentBean: PullAgentBean) {
        if (pullAgentBean.page.page == "1") {
            agent_sw.finishRefresh(true)
        }else{
            agent_sw.finishLoadMore(true)
        }
        if (pullAgentBean.page.page == "1") {
            if (pullAgentBean.list.isEmpty()) {
                agent_empty_layout.visibility = View.VISIBLE
                pullList.clear()
                agent_rv.adapter = PullAgentAdapter(this,pullList)
            } else {
                agent_empty_layout.visibility = View.GONE
                pullList.clear()
                pullList.addAll(pullAgentBean.list)
                agent_rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                agent_rv.adapter = PullAgentAdapter(this,pullList)
            }
        } else {
            if(pullAgentBean.list.isEmpty()){
                agent_sw.finishLoadMoreWithNoMoreData()
            }else{
                pullList.addAll(pullAgentBean.list)
                agent_rv.adapter?.notifyDataSetChanged()
            }

        }
    }

    // Fills the header from the index response. addtime is shown with the 加入 suffix appended.
    override fun setAgentIndex(user: UserAgentBean) {
        agent_total_money.text = user.total_income
        agent_money.text = user.money
        agent_time_tv.text = user.addtime + "加入"
        agent_user_name.text = user.username
        // Only level ids 1 and 2 have images. Any other id leaves agent_level_iv showing whatever
        // image it already had.
        when (user.level_id) {
            1 -> agent_level_iv.setImageResource(R.mipmap.agent_level_one)
            2 -> agent_level_iv.setImageResource(R.mipmap.agent_level_two)
        }
    }

    // Same page handling as setLifeAgent, for tab 6, over fuluList and FuluOrderAdapter.
    override fun setFuluOrderAgent(fuluOrderBean: FuluOrderBean) {
        if (fuluOrderBean.page.page == "1") {
            agent_sw.finishRefresh(true)
        }else{
            agent_sw.finishLoadMore(true)
        }
        if (fuluOrderBean.page.page == "1") {
            if (fuluOrderBean.list.isEmpty()) {
                agent_empty_layout.visibility = View.VISIBLE
                fuluList.clear()
                agent_rv.adapter = FuluOrderAdapter(this,fuluList)
            } else {
                agent_empty_layout.visibility = View.GONE
                fuluList.clear()
                fuluList.addAll(fuluOrderBean.list)
                agent_rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                agent_rv.adapter = FuluOrderAdapter(this,fuluList)
            }
        } else {
            if(fuluOrderBean.list.isEmpty()){
                agent_sw.finishLoadMoreWithNoMoreData()
            }else{
                fuluList.addAll(fuluOrderBean.list)
                agent_rv.adapter?.notifyDataSetChanged()
            }

        }
    }

    // Same page handling for tab 7. Its adapter is built from the list alone.
    override fun setBdshoporder(bdShopOrderResult: BdShopOrderResult) {
        if (bdShopOrderResult.page.page == "1") {
            agent_sw.finishRefresh(true)
        }else{
            agent_sw.finishLoadMore(true)
        }
        if (bdShopOrderResult.page.page == "1") {
            if (bdShopOrderResult.list.isEmpty()) {
                agent_empty_layout.visibility = View.VISIBLE
                bdShopList.clear()
                agent_rv.adapter = BdShopOrderAdapter(bdShopList)
            } else {
                agent_empty_layout.visibility = View.GONE
                bdShopList.clear()
                bdShopList.addAll(bdShopOrderResult.list)
                // The one-argument LinearLayoutManager is vertical by default, which matches the
                // other tabs.
                agent_rv.layoutManager = LinearLayoutManager(this)
                agent_rv.adapter = BdShopOrderAdapter(bdShopList)
            }
        } else {
            if(bdShopOrderResult.list.isEmpty()){
                agent_sw.finishLoadMoreWithNoMoreData()
            }else{
                bdShopList.addAll(bdShopOrderResult.list)
                agent_rv.adapter?.notifyDataSetChanged()
            }

        }
    }

    // Repeats the current tab's fetch for the next page, using the same index mapping as initData.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pager grows before the request, so the first load-more after a tab change asks for page
        // 2. The response's page field is then not "1", so it takes the append branch.
        pager++
        when (tab) {
            0 -> mPresenter!!.getLifeAgent(pager)
            1 -> mPresenter!!.getIntegralAgent(pager)
            2 -> mPresenter!!.getDiscountAgent(pager)
            3 -> mPresenter!!.getPullAgent(pager)
            4 -> mPresenter!!.getOfflineAgent(pager)
            5 -> mPresenter!!.getZkshoporderAgent(pager)
            6 -> mPresenter!!.getFuluOrder(pager)
            7 -> mPresenter!!.getBdshoporder(pager)
        }
    }

    // Every click opens ReflectActivity with the extra reflect set to agent. The view argument is
    // not checked, since only agent_withdrawal_tv is given this listener.
    override fun onClick(v: View) {
        startActivity(Intent(this,ReflectActivity::class.java).putExtra("reflect","agent"))
    }
}
