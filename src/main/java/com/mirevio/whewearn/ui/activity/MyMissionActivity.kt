/*
 * Shows the user's missions in a paged list under five tabs. Each tab index maps to a query key
 * ("all", "tobe", "way", "via", "pass"), which is sent with PAGE to the presenter's getMyMission.
 * Tab switches and pull-to-refresh reset PAGE to 1, and load-more increments it. Every response
 * returns through setMyMissionList, which replaces the shown rows on page "1" and appends them
 * otherwise. PAGE and tabPosition are shared by the listeners, and a revoke starts at the
 * presenter's unDoTask and ends in unDoTaskSuccess.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.MissionAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.MissionList
import com.mirevio.whewearn.bean.MyMissionBean
import com.mirevio.whewearn.mvp.contract.MyMissionContract
import com.mirevio.whewearn.mvp.presenter.MyMissionPresenter
import kotlinx.android.synthetic.main.activity_my_mission.*

class MyMissionActivity : BaseActivity<MyMissionContract.View, MyMissionContract.Presenter>(),
    MyMissionContract.View, TabLayout.OnTabSelectedListener, OnRefreshListener, OnLoadMoreListener {
    // Page number of the request in flight or last sent, starting at 1.
    private var PAGE = 1
    override fun createPresenter(): MyMissionPresenter?=
        MyMissionPresenter()

    // Items of the latest response after status-5 items are dropped; cleared on every response.
    var list: MutableList<MissionList> = ArrayList()
    // Rows the adapter shows: this same list instance is handed to MissionAdapter, so changes made
    // here followed by notify calls update the screen.
    var date: MutableList<MissionList> = ArrayList()
    private lateinit var missionAdapter:MissionAdapter
    private var revoking: MissionList? = null
    // The index must match the tab order, because onRefresh and onLoadMore map it back to a query
    // key.
    private var tabPosition=0//0:all 1:tobe 2:way 3:via 4:pass
    override fun initView() {
        setTitle("我的任务", View.VISIBLE)
        mission_sr.setOnRefreshListener(this)
        mission_sr.setOnLoadMoreListener(this)
    }

    override fun initData() {
        // Any value other than the five keys leaves tabPosition at 0 and selects no tab here.
        val mission=intent.getStringExtra("mission")
        when(mission){
            "all"->{
                tabPosition=0
                // The tab is selected before the listener is added at the end of initData, so this
                // selection does not fire onTabSelected and send a second request.
                mission_tab.getTabAt(0)!!.select()
            }
            "tobe"->{
                tabPosition=1
                mission_tab.getTabAt(1)!!.select()
            }
            "way"->{
                tabPosition=2
                mission_tab.getTabAt(2)!!.select()
            }
            "via"->{
                tabPosition=3
                mission_tab.getTabAt(3)!!.select()
            }
            "pass"->{
                tabPosition=4
                mission_tab.getTabAt(4)!!.select()
            }
        }
        // Loads page 1 for the tab chosen above.
        mPresenter?.getMyMission(mission.toString(),PAGE)
        mission_tab.addOnTabSelectedListener(this)

    }

    override fun setMyMissionList(myMissionBean: MyMissionBean) {
        list.clear()
        //不显示状态为5的任务
        for (item in myMissionBean.list) {
            if (item.status!=5){
                list.add(item)
            }
        }
        // The page is compared as the string "1" to decide whether a refresh or a load-more
        // indicator is finished.
        if (myMissionBean.pages.page=="1") {
            mission_sr.finishRefresh(true)
        }else{
            mission_sr.finishLoadMore(true)
        }
        if (myMissionBean.pages.page=="1"){
            if (list.isEmpty()){
                mission_empty_layout.visibility=View.VISIBLE
                date.clear()
                // On an empty first page before any adapter exists, the safe call skips the
                // notify.
                mission_rv.adapter?.notifyDataSetChanged()
            }else {
                mission_empty_layout.visibility=View.GONE
                date.clear()
                date.addAll(list)
                // Each non-empty first page builds a new layout manager, adapter and listener.
                // missionAdapter is lateinit and set only here, and revoke clicks come from this
                // adapter, so it is set before unDoTaskSuccess uses it.
                mission_rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                missionAdapter = MissionAdapter(this, date)
                mission_rv.adapter = missionAdapter
                missionAdapter.setListener(object : MissionAdapter.ItemClickListener {
                    override fun onRevokeClickListener(position: Int) {
                        // The item is kept so that unDoTaskSuccess can find it again in date,
                        // which a refresh or tab switch may have changed meanwhile.
                        revoking = date[position]
                        mPresenter!!.unDoTask(date[position].id.toString(), position)
                    }

                    override fun onResubmitClickListener(position: Int) {
                        // Resubmit and item clicks pass adv_id as "taskId", while revoking sends
                        // id.
                        startActivity(
                            Intent(
                                this@MyMissionActivity,
                                SubmitTaskActivity::class.java
                            ).putExtra("taskId", date[position].adv_id.toString())
                        )
                    }

                    override fun onItemClick(position: Int) {
                        startActivity(
                            Intent(
                                this@MyMissionActivity,
                                TaskDetailsActivity::class.java
                            ).putExtra("taskId", date[position].adv_id.toString())
                        )
                    }
                })
            }
        }else{
            // The raw response list is checked, not the filtered one. For example, a page holding
            // only status-5 items appends nothing, yet it does not end loading.
            if (myMissionBean.list.isEmpty()){
                // A later page with no items at all is taken as the end of the data.
                mission_sr.finishLoadMoreWithNoMoreData()
            }else{
                date.addAll(list)
                mission_rv.adapter?.notifyDataSetChanged()
            }
        }
    }
    override fun unDoTaskSuccess(position: Int) {
        // position is where the row was when tapped, which a refresh or tab switch may have
        // changed since, so the revoked item is looked up again; when the list no longer holds it,
        // nothing is removed. The row is removed from the data and the adapter together, and the
        // rows below are bound again to their new positions.
        val index = date.indexOfFirst { it.id == revoking?.id }
        if (index < 0) return
        date.removeAt(index)
        missionAdapter.notifyItemRemoved(index)
        missionAdapter.notifyItemRangeChanged(index, date.size - index)
    }
    //切换Tab
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tab is assumed non-null here.
        tabPosition=tab!!.position
        PAGE = 1
        // This index-to-key mapping is repeated in onRefresh, onLoadMore and initData, and all
        // four must stay in step.
        when(tab.position){
            0->{
                mPresenter?.getMyMission("all",PAGE)
            }
            1->{
                mPresenter?.getMyMission("tobe",PAGE)
            }
            2->{
                mPresenter?.getMyMission("way",PAGE)
            }
            3->{
                mPresenter?.getMyMission("via",PAGE)
            }
            4->{
                mPresenter?.getMyMission("pass",PAGE)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
    //下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh reloads page 1 of the current tab, and setMyMissionList then replaces date.
        PAGE = 1
        when(tabPosition){
            0->{
                mPresenter?.getMyMission("all",PAGE)
            }
            1->{
                mPresenter?.getMyMission("tobe",PAGE)
            }
            2->{
                mPresenter?.getMyMission("way",PAGE)
            }
            3->{
                mPresenter?.getMyMission("via",PAGE)
            }
            4->{
                mPresenter?.getMyMission("pass",PAGE)
            }
        }
    }
    //上拉加载
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter is raised before the request. For example, after page 1 is shown, pulling up
        // asks for page 2. It is not lowered when the request fails.
        PAGE++
        when(tabPosition){
            0->{
                mPresenter?.getMyMission("all",PAGE)
            }
            1->{
                mPresenter?.getMyMission("tobe",PAGE)
            }
            2->{
                mPresenter?.getMyMission("way",PAGE)
            }
            3->{
                mPresenter?.getMyMission("via",PAGE)
            }
            4->{
                mPresenter?.getMyMission("pass",PAGE)
            }
        }
    }

    // This layout provides mission_sr, mission_tab, mission_rv and mission_empty_layout, which are
    // reached through the synthetic import.
    override fun getLayoutId(): Int {
        return R.layout.activity_my_mission
    }

}
