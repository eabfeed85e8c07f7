/*
 * Shows the user's shop orders in one RecyclerView that switches among four order kinds, chosen by
 * the text buttons and kept in type: exchange (1), whole network (2), discount (3) and local (4).
 * Every load goes through refreshData, which picks the presenter request from type, page,
 * dataType, isPay and localType. The presenter answers through the View callbacks. Each callback
 * attaches its own adapter, replaces or appends the page, and ends or completes load-more against
 * totalPage. Row buttons call the presenter, and showSuccess reloads from page 1. A receiver
 * registered in initView and unregistered in onDestroy shows payment results.
 */
package com.mirevio.whewearn.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.ExchangeOrderAdapter
import com.mirevio.whewearn.adapter.MallLocalOrderAdapter
import com.mirevio.whewearn.adapter.WholeNetworkOrderAdapter
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ExchangeList
import com.mirevio.whewearn.bean.LifeVideoBean
import com.mirevio.whewearn.bean.LocalOrderListResult
import com.mirevio.whewearn.bean.MallOrderBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.MallOrderContract
import com.mirevio.whewearn.mvp.presenter.MallOrderPresenter

import kotlinx.android.synthetic.main.activity_mall_order.*

/**
 * 商城订单列表
 */
class MallOrderActivity : BaseActivity<MallOrderContract.View, MallOrderPresenter>(), MallOrderContract.View, TabLayout.OnTabSelectedListener, View.OnClickListener {
    // Kept so that onDestroy unregisters the same instance that registerMessageReceiver created.
    var mPayReceiver: PayReceiver? = null
    private val EXCHANGE_MALL_ORDER = "1"
    private val DISCOUNT_MALL_ORDER = "2"
    // Order kind on screen, set in onClick: 1 exchange, 2 whole network, 3 discount, 4 local. The
    // default 1 matches the exchange adapter that initView attaches.
    var type = 1
    // One page counter is shared by all kinds. Switching kind or tab and pulling to refresh reset
    // it to 1, and load-more increments it before calling refreshData.
    var page = 1
    // Last page from the latest response. Once page reaches it, the active adapter's load-more is
    // ended.
    var totalPage = 1
    // Sent to getExchangeOrder for types 1 and 3. onClick sets "1" for exchange and "2" for
    // discount.
    var isPay = "1"
    // The lazy adapters are each created once and reused. Only one is attached to order_rv at a
    // time, and the matching set…List callback swaps it in.
    private val wholeNetworkOrderAdapter: WholeNetworkOrderAdapter by lazy { WholeNetworkOrderAdapter() }
    private val exchangeOrderAdapter: ExchangeOrderAdapter by lazy { ExchangeOrderAdapter() }
    private val localOrderAdapter: MallLocalOrderAdapter by lazy { MallLocalOrderAdapter() }
    // Status filter for the exchange and discount lists, mapped from the selected
    // mall_exchange_tab position in onTabSelected.
    var dataType = "all"
    // Passed as the second argument of getLocalOrderList. Nothing in this class changes it.
    var localType = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_mall_order
    }

    override fun createPresenter(): MallOrderPresenter {
        return MallOrderPresenter()
    }

    override fun initView() {
        setTitle("我的订单", View.VISIBLE)
        mall_exchange_tv.setOnClickListener(this)
        mall_whole_network_tv.setOnClickListener(this)
        mall_exchange_tab.addOnTabSelectedListener(this)
        mall_discount_tv.setOnClickListener(this)
        mall_local_tv.setOnClickListener(this)
        order_rv.layoutManager = LinearLayoutManager(this)
        // Starts with the exchange adapter because type begins at 1.
        order_rv.adapter = exchangeOrderAdapter//订单

        // Tapping a local row opens its detail screen, keyed by that row's order_no.
        localOrderAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, LocalOrderDetailsActivity::class.java)
                    .putExtra("order_no", localOrderAdapter.data[position].order_no)
            )
        }
        // Local order buttons call the presenter directly. Only refund asks for input first.
        localOrderAdapter.setListener(object : MallLocalOrderAdapter.ItemViewClickListener {
            override fun payOrder(order_no: String) {//支付订单（本地订单）
                mPresenter!!.payOrder(order_no)
            }

            override fun deleteOrder(order_no: String) {//删除本地订单
                // deleteOrder takes a numeric first argument: 4 here, 1 for whole-network rows and
                // 3 for exchange rows below.
                mPresenter!!.deleteOrder(4, order_no)
            }

            override fun cancelOrder(order_no: String) {//本地订单取消
                mPresenter!!.cancelLocalOrder(order_no)
            }

            override fun applyForRefund(order_no: String) {//本地订单申请退款
                // Opens an input dialog. The typed text becomes the refund reason once the user
                // confirms.
                XPopup.Builder(this@MallOrderActivity)
                        .asInputConfirm("请输入退款理由", "请输入内容") {
                            mPresenter!!.applyForRefund(order_no, it)
                        }.show()
            }

        })
        // Pull-to-refresh, load-more and the payment receiver are each set up once, here.
        initRefreshLayout()
        initLoadMore()
        registerMessageReceiver()
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(67, 100, 216))
        swipeLayout.setOnRefreshListener {
            // Restarts from page 1 and turns off load-more on all three adapters, so a scroll
            // cannot ask for a later page while the first page reloads.
            page = 1
            wholeNetworkOrderAdapter.loadMoreModule.isEnableLoadMore = false
            exchangeOrderAdapter.loadMoreModule.isEnableLoadMore = false
            localOrderAdapter.loadMoreModule.isEnableLoadMore = false
            refreshData()
        }
    }

    private fun initLoadMore() {
        // Each adapter's load-more only advances the shared page. refreshData then chooses the
        // request from type, so the increment applies to whichever kind is showing.
        wholeNetworkOrderAdapter.loadMoreModule.setOnLoadMoreListener {
            ++page
            refreshData()
        }
        wholeNetworkOrderAdapter.loadMoreModule.isAutoLoadMore = true//自动加载更多
        wholeNetworkOrderAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false//如果当前页面没有填满整个屏幕，不允许自动加载更多
        exchangeOrderAdapter.loadMoreModule.setOnLoadMoreListener {
            ++page
            refreshData()
        }
        exchangeOrderAdapter.loadMoreModule.isAutoLoadMore = true//自动加载更多
        exchangeOrderAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false//如果当前页面没有填满整个屏幕，不允许自动加载更多
        localOrderAdapter.loadMoreModule.setOnLoadMoreListener {
            ++page
            refreshData()
        }
        localOrderAdapter.loadMoreModule.isAutoLoadMore = true//自动加载更多
        localOrderAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false//如果当前页面没有填满整个屏幕，不允许自动加载更多
    }

    private fun refreshData() {
        // The spinner is turned on for every request. Each set…List callback and showToast turn it
        // off.
        swipeLayout.isRefreshing = true
        // Types 1 and 3 both fall to the else branch and differ only in isPay. For example,
        // discount on tab 2 sends page, "delivery" and "2".
        when (type) {
            // Type 2 calls getMallOrder with DISCOUNT_MALL_ORDER, an empty string and true.
            2 -> mPresenter!!.getMallOrder(page, DISCOUNT_MALL_ORDER, "", true)
            4 -> mPresenter!!.getLocalOrderList(page, localType)
            else -> mPresenter!!.getExchangeOrder(page, dataType, isPay)
        }
    }

    override fun initData() {
        // The first load uses the defaults: exchange kind, page 1, filter "all" and isPay "1".
        refreshData()
    }

    override fun showToast(msg: String) {
        Toast.makeText(this@MallOrderActivity, msg, Toast.LENGTH_SHORT).show()
        // The message path also stops the spinner, so the list is not left refreshing.
        swipeLayout.isRefreshing = false
    }

    override fun setMallOrderList(data: MallOrderBean) {
        swipeLayout.isRefreshing = false
        // The response's pages value becomes the last page used in the end/complete check below.
        totalPage = data.pages
        // The adapter is swapped only when another kind was showing, so appending page 2 or later
        // keeps the same adapter and scroll position.
        if (order_rv.adapter != wholeNetworkOrderAdapter) {
            order_rv.adapter = wholeNetworkOrderAdapter
        }
        // An empty page 1 shows the empty view and clears the rows. An empty later page leaves the
        // existing rows, and only the load-more state below changes.
        if (data.orderlist.isNullOrEmpty()) {
            if (page == 1) {
                val emptyLayout = layoutInflater.inflate(R.layout.emptyview, order_rv, false)
                emptyLayout.findViewById<TextView>(R.id.text).text = "暂时没有相关订单～"
                wholeNetworkOrderAdapter.setEmptyView(emptyLayout)
                wholeNetworkOrderAdapter.setList(null)
            }
        } else {
            if (page == 1) {
                // Page 1 replaces the rows and later pages append to them.
                wholeNetworkOrderAdapter.setList(data.orderlist)
            } else {
                wholeNetworkOrderAdapter.addData(data.orderlist)
            }
            // The listener is set again on each non-empty response, replacing the earlier one.
            wholeNetworkOrderAdapter.setListener(object : WholeNetworkOrderAdapter.ItemViewClickListener {
                override fun onItemClickListener(position: Int) {//点击领取视频奖励
                    val order = wholeNetworkOrderAdapter.data[position]
                    // The position is passed along so setVideoIntegral can update the same row
                    // when the reward call returns.
                    mPresenter!!.getLifeScore(order.act_id.toString(), order.order_sn, order.appid, position)
                }

                override fun deleteOrder(order_sn: String) {//删除全网订单
                    // The delete runs only when the user confirms. The cancel action is null.
                    XPopup.Builder(this@MallOrderActivity)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asConfirm("提示", "确认删除该订单？", "取消", "确定",
                                    { mPresenter!!.deleteOrder(1, order_sn) }, null, false)
                            .show()
                }

            })

        }
        // Example with pages 3: pages 1 and 2 call loadMoreComplete so scrolling can fetch more,
        // and page 3 calls loadMoreEnd. An empty first page with pages 0 also ends.
        if (page >= totalPage) {
            wholeNetworkOrderAdapter.loadMoreModule.loadMoreEnd()
        } else {
            wholeNetworkOrderAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun setExchangeOrderList(list: ExchangeList) {
        swipeLayout.isRefreshing = false
        // last_page serves here as the page count that totalPage holds.
        totalPage = list.last_page
        if (order_rv.adapter != exchangeOrderAdapter) {
            order_rv.adapter = exchangeOrderAdapter
        }
        // Copies type into the adapter, because this one adapter is attached for both type 1 and
        // type 3.
        exchangeOrderAdapter.type = type
        if (list.data.isNullOrEmpty()) {
            if (page == 1) {
                val emptyLayout = layoutInflater.inflate(R.layout.emptyview, findViewById<RecyclerView>(R.id.rv), false)
                emptyLayout.findViewById<TextView>(R.id.text).text = "暂时没有相关订单～"
                exchangeOrderAdapter.setEmptyView(emptyLayout)
                exchangeOrderAdapter.setList(null)
            }
        } else {
            if (page == 1) {
                exchangeOrderAdapter.setList(list.data)
            } else {
                exchangeOrderAdapter.addData(list.data)
            }
            // Tapping an item opens order details by its order_id.
            exchangeOrderAdapter.setOnItemClickListener { _, _, position ->
                startActivity(Intent(this, OrderDetailsActivity::class.java)
                        .putExtra("orderId", exchangeOrderAdapter.data[position].order_id)
                )
            }
            exchangeOrderAdapter.setListener(object : ExchangeOrderAdapter.ItemViewClickListener {
                override fun onItemEvaluateClickListener(position: Int) {
                    startActivity(Intent(this@MallOrderActivity, EvaluateActivity::class.java)
                            .putExtra("orderid", exchangeOrderAdapter.data[position].order_id.toString())
                    )
                }

                override fun onItemReceivingClickListener(position: Int) {//已收货
                    // The position is sent so confirmSuccess can remove that row afterwards.
                    mPresenter!!.confirmReceipt(exchangeOrderAdapter.data[position].order_id.toString(), position)
                }

                // Calls the presenter's check with the order id. The pay button below calls
                // wechatPay instead.
                override fun wxPay(order_id: String) {//查询微信订单
                    mPresenter!!.check(order_id)
                }

                override fun pay(order_id: String) {//支付订单（普通订单）
                    mPresenter!!.wechatPay(order_id)
                }

                override fun cancelOrder(order_id: String) {//取消订单（普通订单）
                    mPresenter!!.cancelOrder(order_id)
                }

                override fun deleteOrder(order_no: String) {//删除订单（普通订单）
                    XPopup.Builder(this@MallOrderActivity)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asConfirm("提示", "确认删除该订单？", "取消", "确定",
                                    { mPresenter!!.deleteOrder(3, order_no) }, null, false)
                            .show()
                }

            })

        }
        // Same end/complete rule as the whole-network list, compared against last_page.
        if (page >= totalPage) {
            exchangeOrderAdapter.loadMoreModule.loadMoreEnd()
        } else {
            exchangeOrderAdapter.loadMoreModule.loadMoreComplete()
        }

    }

    override fun setLocalOrderList(result: LocalOrderListResult) {
        swipeLayout.isRefreshing = false
        // The result's pageSize is the value that page is compared with below.
        totalPage = result.pageSize
        if (order_rv.adapter != localOrderAdapter) {
            order_rv.adapter = localOrderAdapter
        }
        if (result.orderlist.isNullOrEmpty()) {
            if (page == 1) {
                val emptyLayout = layoutInflater.inflate(R.layout.emptyview, order_rv, false)
                emptyLayout.findViewById<TextView>(R.id.text).text = "暂时没有相关订单～"
                localOrderAdapter.setEmptyView(emptyLayout)
                localOrderAdapter.setList(null)
            }
        } else {
            if (page == 1) {
                localOrderAdapter.setList(result.orderlist)
            } else {
                localOrderAdapter.addData(result.orderlist)
            }
        }
        // Same end/complete rule, using pageSize as the last page.
        if (page >= totalPage) {
            localOrderAdapter.loadMoreModule.loadMoreEnd()
        } else {
            localOrderAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun setVideoOrderList(videoOrderlist: LifeVideoBean) {

    }

    override fun setVideoIntegral(integral: String, position: Int) {//领取积分，position:点击进来的索引
        Toast.makeText(this, "领取成功", Toast.LENGTH_SHORT).show()
        // Updates the row in place instead of reloading, so the list keeps its scroll. It writes 2
        // into receivestate and redraws only that row.
        wholeNetworkOrderAdapter.data[position].receivestate = 2
        wholeNetworkOrderAdapter.notifyItemChanged(position)
    }

    override fun confirmSuccess(position: Int) {//已收货
        // Removes the confirmed row locally. If it was the last row, the empty view is shown the
        // same way as for an empty first page.
        exchangeOrderAdapter.removeAt(position)
        if (exchangeOrderAdapter.data.isNullOrEmpty()) {
            val emptyLayout = layoutInflater.inflate(R.layout.emptyview, findViewById<RecyclerView>(R.id.rv), false)
            emptyLayout.findViewById<TextView>(R.id.text).text = "暂时没有相关订单～"
            exchangeOrderAdapter.setEmptyView(emptyLayout)
            exchangeOrderAdapter.setList(null)
        }

    }

    // Reloads the current type from page 1 after an action changes an order.
    override fun showSuccess() {
        page = 1
        refreshData()
    }

    override fun submitSuccess(response: ResultData.AppResponse) {//微信支付
        // Builds the WeChat SDK PayReq from the fields of the server's prepay response.
        // "Sign=WXPay" is the fixed package value that WeChat app payment expects.
        val req = PayReq()
        req.appId = response.appid
        req.partnerId = response.partnerid
        req.prepayId = response.prepayid
        req.packageValue = "Sign=WXPay"
        req.nonceStr = response.noncestr
        req.timeStamp = response.timestamp
        req.sign = response.sign
        // Sends the request through the application-wide api object. In this class, payment
        // results arrive only through PayReceiver.
        WhenEarnApplication.api!!.sendReq(req)
    }

    /**
     * 绑定接收Receiver
     */
    private fun registerMessageReceiver() {
        mPayReceiver = PayReceiver()
        val filter = IntentFilter()
        filter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY;//优先级设为最高
        // Listens for a plain action string, so any broadcast with this action reaches onReceive.
        filter.addAction("MESSAGE_RECEIVED_ACTION")
        registerReceiver(mPayReceiver, filter)
    }

    override fun onDestroy() {
        // Unregisters the receiver that initView registered. Each activity instance registers it
        // once.
        super.onDestroy()
        //解绑接收receiver
        unregisterReceiver(mPayReceiver)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Example: tab 2 sets "delivery". A position above 4 keeps the previous filter. Either way
        // the list then reloads from page 1.
        dataType = when (tab!!.position) {
            0 -> "all"
            1 -> "payment"
            2 -> "delivery"
            3 -> "received"
            4 -> "comment"
            else -> dataType
        }
        page = 1
        refreshData()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onClick(v: View?) {
        // Each branch highlights its own button, resets the other three, and shows the tab row for
        // its kind. It then sets type and page 1 before loading.
        when (v) {
            mall_exchange_tv -> {//兑换
                mall_exchange_tv.setTextColor(Color.parseColor("#FF6E4C"))
                mall_exchange_tv.setBackgroundResource(R.drawable.fdf2f0_16)
                mall_whole_network_tv.setTextColor(Color.BLACK)
                mall_whole_network_tv.setBackgroundResource(0)
                mall_discount_tv.setTextColor(Color.BLACK)
                mall_discount_tv.setBackgroundResource(0)
                mall_local_tv.setTextColor(Color.BLACK)
                mall_local_tv.setBackgroundResource(0)
                mall_local_tab.visibility = View.GONE
                mall_exchange_tab.visibility = View.VISIBLE
                type = 1
                page = 1
                isPay = "1"//已支付、未支付
                // If another tab was selected, select() also fires onTabSelected, which resets
                // dataType to "all" and loads as well.
                mall_exchange_tab.getTabAt(0)!!.select()
                refreshData()
            }
            mall_whole_network_tv -> {//全网
                mall_whole_network_tv.setTextColor(Color.parseColor("#FF6E4C"))
                mall_whole_network_tv.setBackgroundResource(R.drawable.fdf2f0_16)
                mall_discount_tv.setTextColor(Color.BLACK)
                mall_discount_tv.setBackgroundResource(0)
                mall_exchange_tv.setTextColor(Color.BLACK)
                mall_exchange_tv.setBackgroundResource(0)
                mall_local_tv.setTextColor(Color.BLACK)
                mall_local_tv.setBackgroundResource(0)
                mall_exchange_tab.visibility = View.GONE
                mall_local_tab.visibility = View.GONE
                type = 2
                page = 1
                refreshData()
            }
            mall_discount_tv -> {//折扣
                mall_discount_tv.setTextColor(Color.parseColor("#FF6E4C"))
                mall_discount_tv.setBackgroundResource(R.drawable.fdf2f0_16)
                mall_whole_network_tv.setTextColor(Color.BLACK)
                mall_whole_network_tv.setBackgroundResource(0)
                mall_exchange_tv.setTextColor(Color.BLACK)
                mall_exchange_tv.setBackgroundResource(0)
                mall_local_tv.setTextColor(Color.BLACK)
                mall_local_tv.setBackgroundResource(0)
                mall_local_tab.visibility = View.GONE
                mall_exchange_tab.visibility = View.VISIBLE
                type = 3
                page = 1
                // Discount reuses the exchange tab row and request, separated only by isPay "2".
                isPay = "2"//两个都默认查已支付的列表
                mall_exchange_tab.getTabAt(0)!!.select()
                refreshData()
            }
            mall_local_tv -> {//本地
                mall_local_tv.setTextColor(Color.parseColor("#FF6E4C"))
                mall_local_tv.setBackgroundResource(R.drawable.fdf2f0_16)
                mall_discount_tv.setTextColor(Color.BLACK)
                mall_discount_tv.setBackgroundResource(0)
                mall_exchange_tv.setTextColor(Color.BLACK)
                mall_exchange_tv.setBackgroundResource(0)
                mall_whole_network_tv.setTextColor(Color.BLACK)
                mall_whole_network_tv.setBackgroundResource(0)
                mall_exchange_tab.visibility = View.GONE
                mall_local_tab.visibility = View.VISIBLE
                // The local tab row is reset to item 0 before loading.
                mall_local_tab.setCurrentItem(0, false, false)
                type = 4
                page = 1
                refreshData()
            }
        }
    }

    // Declared inner so it can show toasts and dialogs on this activity and call refreshData.
    inner class PayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Reads the int "code" extra, and a broadcast without it reads 0. A code of 0 shows
            // success and calls refreshData with the current page. A code of -1 or any other value
            // shows a one-button dialog and does not reload.
            when (intent!!.getIntExtra("code", 0)) {
                0 -> {
                    Toast.makeText(this@MallOrderActivity, "支付成功", Toast.LENGTH_SHORT).show()
                    refreshData()
                }
                -1 -> {
                    XPopup.Builder(this@MallOrderActivity)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asConfirm("提示!", "微信支付结果：-1", "", "确定",
                                    {
                                    }, {
                            }, true)
                            .show()

                }
                else -> XPopup.Builder(this@MallOrderActivity)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asConfirm("提示!", "支付已取消", "", "确定",
                                {
                                }, {
                        }, true)
                        .show()
            }
        }
    }
}
