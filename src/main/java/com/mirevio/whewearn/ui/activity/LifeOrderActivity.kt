/*
 * Shows the user's orders as one list that switches between two kinds, each held by its own
 * adapter, with the two adapters taking turns on the same RecyclerView. Every load goes through
 * refreshData, which picks the presenter call from isLife and sends the shared page and orderId.
 * The presenter answers through setMallOrderList or setVideoOrderList, which put their adapter in
 * place, replace or append rows, and close the load-more state by comparing page with totalPage.
 * Tab clicks, search edits, pull-to-refresh and showSuccess reset page to 1 before loading, while
 * load-more moves it forward. Tapping a row asks the presenter for a reward, and setVideoIntegral
 * then marks that row as received.
 */
package com.mirevio.whewearn.ui.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.VideoOrderAdapter
import com.mirevio.whewearn.adapter.WholeNetworkOrderAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ExchangeList
import com.mirevio.whewearn.bean.LifeVideoBean
import com.mirevio.whewearn.bean.LocalOrderListResult
import com.mirevio.whewearn.bean.MallOrderBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.MallOrderContract
import com.mirevio.whewearn.mvp.presenter.MallOrderPresenter

/**
 * 生活服务订单
 */
class LifeOrderActivity : BaseActivity<MallOrderContract.View, MallOrderPresenter>(), MallOrderContract.View,
    View.OnClickListener {
    override fun createPresenter(): MallOrderPresenter = MallOrderPresenter()

    /**
     * Page sent with each request, starting at 1. One counter serves both tabs, so each tab
     * switch, search edit and refresh puts it back to 1 before loading.
     */
    var page = 1
    /**
     * Page count from the last response, compared with page to decide whether more pages remain.
     */
    var totalPage = 1
    /**
     * Both adapters are created with the activity, so initLoadMore can wire their listeners before
     * any data arrives.
     */
    var wholeNetworkOrderAdapter = WholeNetworkOrderAdapter()
    var videoOrderAdapter = VideoOrderAdapter()
    /**
     * Search text sent with both list requests; it stays empty until the user types.
     */
    var orderId: String = ""
    /**
     * Compared as a string in refreshData, onClick and setVideoIntegral; any value other than "1"
     * is treated as the video tab.
     */
    var isLife = "1" //1：生活服务订单   2：视频订单

    override fun getLayoutId(): Int = R.layout.activity_life_order
    override fun initView() {
        setTitle("生活服务订单", View.VISIBLE)
        findViewById<TextView>(R.id.life_order_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.life_video_tv).setOnClickListener(this)

        // Only the layout manager is set here; each response handler chooses the adapter.
        findViewById<RecyclerView>(R.id.life_order_rv).layoutManager =
            LinearLayoutManager(this)
        initRefreshLayout() // 初始化刷新布局
        initLoadMore() // 初始化加载更多

        findViewById<EditText>(R.id.life_order_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit, including clearing the field, reloads from page 1 with the trimmed text,
            // so a request is sent for every change.
            override fun afterTextChanged(s: Editable?) {
                orderId = s.toString().trim()
                page = 1
                refreshData()
            }
        })
    }

    /**
     * The first load uses the defaults: page 1, tab "1" and an empty orderId.
     */
    override fun initData() {
        refreshData()
    }

    override fun submitSuccess(response: ResultData.AppResponse) {

    }

    override fun confirmSuccess(position: Int) {

    }

    override fun showSuccess() {
        // Reloads whichever tab is current from its first page.
        page = 1
        refreshData()
    }

    /**
     * The one entry point for loading. With isLife "1" it requests mall orders with a fixed "1"
     * and false; otherwise it requests video orders. Both requests carry the current page and
     * orderId.
     */
    private fun refreshData() {
        if (isLife == "1"){
            mPresenter!!.getMallOrder(page, "1", orderId, false)
        }else{
            mPresenter!!.getVideoOrderList(page, orderId)
        }
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        // Stops the refresh spinner, so a request that ends in a toast does not leave it spinning.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
    }

    override fun setMallOrderList(data: MallOrderBean) {
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        totalPage = data.pages
        // 如果没在为数据网格设置适配器，就设置适配器
        if (findViewById<RecyclerView>(R.id.life_order_rv).adapter != wholeNetworkOrderAdapter) {

            // The adapter is swapped only when it differs, so rows already loaded stay in place
            // when later pages arrive.
            findViewById<RecyclerView>(R.id.life_order_rv).adapter = wholeNetworkOrderAdapter
        }

        // An empty first page shows the empty view. An empty later page leaves the existing rows
        // as they are.
        if (data.orderlist.isNullOrEmpty()) {
            if (page == 1) {
                // 显示空视图
                val noDataView: View = layoutInflater.inflate(
                    R.layout.emptyview,
                    findViewById<RecyclerView>(R.id.life_order_rv),
                    false
                )
                val tv = noDataView.findViewById<TextView>(R.id.text)
                tv.text = "暂时没有相关订单～"
                wholeNetworkOrderAdapter.setEmptyView((noDataView))
                // Clearing the rows lets the adapter show the empty view set just above.
                wholeNetworkOrderAdapter.setList(null)
            }
        } else {
            if (page == 1) {
                // 设置新的一批数据
                wholeNetworkOrderAdapter.setList(data.orderlist)
            } else {
                // 将新的一批数据添加进去
                wholeNetworkOrderAdapter.addData(data.orderlist)
            }

            // The listener is set again on every non-empty response. It reads the row from the
            // adapter's data by position at the time of the tap.
            wholeNetworkOrderAdapter.setListener(object : WholeNetworkOrderAdapter.ItemViewClickListener {
                override fun onItemClickListener(position: Int) {
                    val item = wholeNetworkOrderAdapter.data[position]
                    // The position is passed along so the presenter can return it to
                    // setVideoIntegral, which marks the same row.
                    mPresenter!!.getLifeScore(
                        item.act_id.toString(),
                        item.order_sn,
                        item.appid, position
                    )
                }

                override fun deleteOrder(order_sn: String) {
                    // Type code 1 stands for this list; the video list sends 2.
                    mPresenter?.deleteOrder(1, order_sn)
                }
            })
        }

        // 判断是否到底
        if (page >= totalPage) {
            // For example, with pages = 3, page 3 ends loading with no further requests, while
            // page 2 completes normally and lets the next scroll load page 3.
            wholeNetworkOrderAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            wholeNetworkOrderAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun initRefreshLayout() {
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(Color.rgb(67, 100, 216))
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            page = 1
            // 刷新时禁止加载更多
            wholeNetworkOrderAdapter.loadMoreModule.isEnableLoadMore = false
            refreshData()
        }
    }

    private fun initLoadMore() {
        // Whichever adapter fires, refreshData picks the request by isLife, not by the adapter
        // that triggered it.
        wholeNetworkOrderAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
            refreshData()
        }
        //自动加载更多
        wholeNetworkOrderAdapter.loadMoreModule.isAutoLoadMore = true
        //当数据未填满屏幕时是否继续自动加载
        wholeNetworkOrderAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        // The video adapter gets the same setup because either adapter may be on the RecyclerView.
        videoOrderAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
            refreshData()
        }
        videoOrderAdapter.loadMoreModule.isAutoLoadMore = true
        videoOrderAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    override fun onClick(v: View?) {
        // Compares v with the looked-up tab views. Each branch resets page, sets isLife,
        // highlights its own tab, clears the other tab's style and reloads.
        when (v) {
            findViewById<TextView>(R.id.life_order_tv) -> {
                page = 1
                isLife = "1"
                findViewById<TextView>(R.id.life_order_tv).setTextColor(Color.parseColor("#FF6E4C"))
                findViewById<TextView>(R.id.life_order_tv).setBackgroundResource(R.drawable.fdf2f0_16)
                findViewById<TextView>(R.id.life_video_tv).setTextColor(Color.BLACK)
                findViewById<TextView>(R.id.life_video_tv).setBackgroundResource(0)
                refreshData()
            }
            findViewById<TextView>(R.id.life_video_tv) -> {
                page = 1
                isLife = "2"
                findViewById<TextView>(R.id.life_video_tv).setTextColor(Color.parseColor("#FF6E4C"))
                findViewById<TextView>(R.id.life_video_tv).setBackgroundResource(R.drawable.fdf2f0_16)
                findViewById<TextView>(R.id.life_order_tv).setTextColor(Color.BLACK)
                findViewById<TextView>(R.id.life_order_tv).setBackgroundResource(0)
                refreshData()
            }
        }
    }

    /**
     * Does the same work as setMallOrderList, but for the video list.
     */
    override fun setVideoOrderList(videoOrderlist: LifeVideoBean) {
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        totalPage = videoOrderlist.pages

        // 如果没在为数据网格设置适配器，就设置适配器
        if (findViewById<RecyclerView>(R.id.life_order_rv).adapter != videoOrderAdapter) {
            findViewById<RecyclerView>(R.id.life_order_rv).adapter = videoOrderAdapter
        }

        if (videoOrderlist.orderlist.isNullOrEmpty()) {
            if (page == 1) {
                // 显示空视图
                val noDataView: View = layoutInflater.inflate(
                    R.layout.emptyview,
                    findViewById<RecyclerView>(R.id.life_order_rv),
                    false
                )
                val tv = noDataView.findViewById<TextView>(R.id.text)
                tv.text = "暂时没有相关订单～"
                videoOrderAdapter.setEmptyView((noDataView))
                videoOrderAdapter.setList(null)
            }
        } else {
            if (page == 1) {
                // 设置新的一批数据
                videoOrderAdapter.setList(videoOrderlist.orderlist)
            } else {
                // 将新的一批数据添加进去
                videoOrderAdapter.addData(videoOrderlist.orderlist)
            }

            videoOrderAdapter.setListener(object : VideoOrderAdapter.ItemViewClickListener {
                override fun onItemClickListener(position: Int) {
                    // Video rows use customer_order_no both to claim the score and to delete the
                    // order.
                    mPresenter!!.getScore(videoOrderAdapter.data[position].customer_order_no, position)
                }

                override fun deleteOrder(customer_order_no: String) {
                    mPresenter?.deleteOrder(2, customer_order_no)
                }
            })
        }

        // 判断是否到底
        if (page >= totalPage) {
            videoOrderAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            videoOrderAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun setVideoIntegral(integral: String, position: Int) {
        // The position indexes whichever adapter matches the current tab, so switching tabs between
        // the request and this callback would update the wrong list.
        if (isLife == "1"){
            // Setting receivestate to 2 and notifying that one position redraws only the claimed
            // row.
            wholeNetworkOrderAdapter.data[position].receivestate = 2
            wholeNetworkOrderAdapter.notifyItemChanged(position)
        }else{
            videoOrderAdapter.data[position].receivestate = 2
            videoOrderAdapter.notifyItemChanged(position)
        }
        Toast.makeText(this, "领取成功", Toast.LENGTH_SHORT).show()
        // Announces the balance change on the event bus so any subscribers can refresh it.
        EventBusUtils.post(EventMessage("EVENT_BALANCE_CHANGE", ""))
    }

    /**
     * This method and setLocalOrderList are required by the contract but do nothing on this
     * screen.
     */
    override fun setExchangeOrderList(list: ExchangeList) {

    }

    override fun setLocalOrderList(result: LocalOrderListResult) {

    }
}
