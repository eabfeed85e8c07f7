/*
 * Shows the user's membership orders as a paged list with swipe-to-refresh and automatic
 * load-more. Both gestures move the shared page counter: refresh resets it to 1, and load-more
 * increments it. Both then call refreshData, which asks the presenter for that page. showOrder
 * replaces the list for page 1, appends rows for later pages, and uses the reported page total to
 * finish or continue loading more. Errors arrive through showMsg, which stops the refresh spinner
 * and shows a toast.
 */
package com.mirevio.whewearn.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.VideoVIPOrderAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.VideoVIPOrderContract
import com.mirevio.whewearn.mvp.presenter.VideoVIPOrderPresenter
import kotlinx.android.synthetic.main.activity_video_viporder.*

/**
 * 影音会员 订单列表
 */
class VideoVIPOrderActivity : BaseActivity<VideoVIPOrderContract.View, VideoVIPOrderPresenter>(),VideoVIPOrderContract.View {
    override fun createPresenter(): VideoVIPOrderPresenter {
        return VideoVIPOrderPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_viporder
    }
    // page is the 1-based page to request next. totalPage is copied from the last response's
    // pages.
    var page = 1
    var totalPage = 1
    val adapter = VideoVIPOrderAdapter()
    override fun initView() {
        setTitle("影音会员订单", View.VISIBLE)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        initRefreshLayout()
        initLoadMore()
    }

    override fun initData() {
        refreshData()
    }
    // Loads whatever page is currently in page, so callers must set it first.
    private fun refreshData(){
        mPresenter!!.getOrder(page)
    }

    override fun showOrder(data: ResultData.FuluOrderData) {
        // The spinner is stopped whatever the result.
        swipeLayout.isRefreshing = false
        totalPage = data.pages
        val orderlist = data.orderlist
        // An empty result on a later page leaves the rows already loaded untouched.
        if (orderlist == null || orderlist.isEmpty()){
            if (page == 1) {
                val emptyView = layoutInflater.inflate(R.layout.emptyview, rv, false)
                emptyView.findViewById<TextView>(R.id.text).text = "暂时没有相关订单～"
                adapter.setEmptyView(emptyView)
                adapter.setList(null)
            }

        } else {
            if (page == 1) {
                adapter.setList(orderlist)
            } else {
                adapter.addData(orderlist)
            }
        }
        // For example, with pages = 3, loading page 3 calls loadMoreEnd and load-more stops; on
        // page 1 it calls loadMoreComplete, which allows the next page to load.
        if (page >= totalPage) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(67, 100, 216))
        swipeLayout.setOnRefreshListener {
            page = 1
            // Load-more is switched off so that a scroll cannot increment page while page 1 is
            // reloading.
            adapter.loadMoreModule.isEnableLoadMore = false
            refreshData()
        }
    }

    private fun initLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The counter is incremented before the request is sent.
            page++
            refreshData()
        }
        adapter.loadMoreModule.isAutoLoadMore = true
        // Load-more only triggers once the rows fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    override fun showMsg(msg: String) {
        // The spinner is stopped here as well, so a failed refresh does not leave it running.
        swipeLayout.isRefreshing = false
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
