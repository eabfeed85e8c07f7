/*
 * Shows the user's device orders as a paged list with pull-to-refresh and load-more. PAGE tracks
 * the page last requested: onRefresh resets it to 1, onLoadMore increments it, and both ask the
 * presenter for that page. setDeviceOrder ends the matching refresh or load-more animation from
 * the page number in the reply, then replaces deviceList on page one or appends to it on later
 * pages.
 */
package com.mirevio.whewearn.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.ReceiveDeviceAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ReceiveDeviceBean
import com.mirevio.whewearn.bean.ReceiveDeviceItem
import com.mirevio.whewearn.mvp.contract.ReceiveDeviceContract
import com.mirevio.whewearn.mvp.presenter.ReceiveDevicePresenter

class ReceiveDeviceActivity : BaseActivity<ReceiveDeviceContract.View, ReceiveDeviceContract.Presenter>(), ReceiveDeviceContract.View,
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Starts at 1, so initData requests the first page.
     */
    private var PAGE = 1

    /**
     * Handed to ReceiveDeviceAdapter on a non-empty first page; later pages append to this same
     * list and then notify that adapter.
     */
    private var deviceList: MutableList<ReceiveDeviceItem> = ArrayList()

    override fun createPresenter(): ReceiveDevicePresenter {
        return ReceiveDevicePresenter()
    }

    override fun initView() {
        setTitle("设备领取", View.VISIBLE)
        findViewById<SmartRefreshLayout>(R.id.device_sr).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.device_sr).setOnLoadMoreListener(this)
    }

    override fun initData() {
        mPresenter!!.userDeviceOrder(PAGE)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receive_device
    }

    override fun setDeviceOrder(receiveDeviceBean: ReceiveDeviceBean) {
        // The branch follows the page the reply reports, compared as the string "1", not the value
        // of PAGE.
        if (receiveDeviceBean.page.page == "1") {
            findViewById<SmartRefreshLayout>(R.id.device_sr).finishRefresh(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.device_sr).finishLoadMore(true)
        }
        if (receiveDeviceBean.page.page == "1") {
            // An empty first page shows the empty layout and empties deviceList and the adapter.
            if (receiveDeviceBean.list.isEmpty()) {
                findViewById<View>(R.id.device_empty_layout).visibility = View.VISIBLE
                deviceList.clear()
                findViewById<RecyclerView>(R.id.receive_rv).adapter?.notifyDataSetChanged()
            } else {
                findViewById<View>(R.id.device_empty_layout).visibility = View.GONE
                deviceList.clear()
                deviceList.addAll(receiveDeviceBean.list)
                // Each non-empty first page sets a new layout manager and a new adapter over
                // deviceList.
                findViewById<RecyclerView>(R.id.receive_rv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                findViewById<RecyclerView>(R.id.receive_rv).adapter = ReceiveDeviceAdapter(this, deviceList)
            }
        } else {
            if (receiveDeviceBean.list.isEmpty()) {
                // PAGE is not rolled back here; for example, after pages 2 and 3 load, an empty
                // page 4 shows the no-more-data footer and PAGE stays at 4 until a refresh sets it
                // back to 1.
                findViewById<SmartRefreshLayout>(R.id.device_sr).finishLoadMoreWithNoMoreData()
            } else {
                deviceList.addAll(receiveDeviceBean.list)
                val adapter = findViewById<RecyclerView>(R.id.receive_rv).adapter
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onRefresh(refreshLayout : RefreshLayout){
        PAGE = 1
        mPresenter!!.userDeviceOrder(PAGE)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        PAGE++
        mPresenter!!.userDeviceOrder(PAGE)
    }
}
