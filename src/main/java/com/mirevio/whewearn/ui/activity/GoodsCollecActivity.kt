/*
 * Lists the user's collected goods in a paged RecyclerView, filtered by a tab bar whose selected
 * index plus one becomes goodsType. Tab changes, pull-to-refresh, load-more and a successful
 * cancel all set page (and sometimes goodsType) and then call refreshData, which asks the
 * presenter for that page and type. The presenter answers through showData or cancelSuccess. page,
 * totalPage and goodsType are shared between these paths, so each trigger must update them before
 * calling refreshData.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.GoodsCollecAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.GoodsCollecContract
import com.mirevio.whewearn.mvp.presenter.GoodsCollecPresenter
import com.mirevio.whewearn.ui.activity.mall.DiscountDetailsActivity
import com.mirevio.whewearn.ui.activity.mall.ProductDetailsActivity
import com.mirevio.whewearn.ui.activity.mall.WholeNetworkDetailsActivity
import kotlinx.android.synthetic.main.activity_goods_collec.*

class GoodsCollecActivity : BaseActivity<GoodsCollecContract.View, GoodsCollecPresenter>(),
    GoodsCollecContract.View {

    // Page to request next; every full reload resets it to 1, and showData compares it with
    // totalPage.
    var page = 1
    // Copied from the response's pageSize, e.g. page 3 with totalPage 3 makes showData end
    // load-more.
    var totalPage = 1
    // Sent with both list and cancel requests; tab index 0 gives type 1.
    internal var goodsType = 1
    val adapter = GoodsCollecAdapter()

    override fun createPresenter(): GoodsCollecPresenter {
        return GoodsCollecPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_collec
    }

    override fun initView() {
        setTitle("商品收藏", View.VISIBLE)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        initRefreshLayout()
        initLoadMore()
        dsltab.configTabLayoutConfig {
            // Tab at index 1 gives goodsType 2 and restarts at page 1 before reloading.
            onSelectIndexChange = { _, selectIndexList, _, _ ->
                goodsType = selectIndexList.first() + 1
                page = 1
                refreshData()
            }
        }
        adapter.apply {
            setOnItemClickListener { _, view, position ->
                when(adapter.data[position].goods_type){
                    1->{
                        val intent = Intent(this@GoodsCollecActivity, WholeNetworkDetailsActivity::class.java)
                        intent.putExtra("goodsId", adapter.data[position].goodsId)
                        intent.putExtra("source", adapter.data[position].source)
                        startActivity(intent)
                    }
                    2->{
                        val intent = Intent(this@GoodsCollecActivity, DiscountDetailsActivity::class.java)
                        intent.putExtra("goodsId", adapter.data[position].goodsId)
                        startActivity(intent)
                    }
                    else ->{
                        val intent = Intent(this@GoodsCollecActivity, ProductDetailsActivity::class.java)
                        intent.putExtra("goodsId", adapter.data[position].goodsId)
                        startActivity(intent)
                    }
                }

            }
            setGoodsCollecInf(object : GoodsCollecAdapter.GoodsCollecInf {
                override fun cancelCollec(goodsId: String) {
                    // Sends the current tab's goodsType with the id; success reaches
                    // cancelSuccess, which reloads page 1.
                    mPresenter!!.cancelCollec(goodsId, goodsType)
                }
            })
        }
    }

    override fun initData() {
        refreshData()
    }

    override fun showData(data: ResultData.GoodsCollecResult) {
        swipeLayout.isRefreshing = false
        totalPage = data.pageSize
        // An empty result changes the list only on page 1, where it shows the empty view and
        // clears the rows; an empty later page leaves the existing rows as they are.
        if (data.list.isNullOrEmpty()) {
            if (page == 1) {
                val view = layoutInflater.inflate(R.layout.emptyview, rv, false)
                view.findViewById<TextView>(R.id.text).text = "暂时没有相关商品～"
                adapter.setEmptyView(view)
                adapter.setList(null)
            }
        } else {
            // Page 1 replaces the rows, and later pages append to them.
            if (page == 1) {
                adapter.setList(data.list)
            } else {
                adapter.addData(data.list)
            }
        }
        // loadMoreEnd(false) stops further paging once page reaches totalPage; otherwise
        // loadMoreComplete lets the next scroll fire the listener again.
        if (page >= totalPage) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun cancelSuccess() {
        showMsg("取消收藏成功")
        // Reloads from page 1 so the cancelled item drops out of the list.
        page = 1
        refreshData()
    }

    override fun showMsg(msg: String) {
        super.showMsg(msg)
        // Adds a short toast on top of the base handling.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    internal fun refreshData() {
        // Callers set page and goodsType before calling this.
        mPresenter!!.getData(page, goodsType)
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(0x43, 0x64, 0xD8))
        swipeLayout.setOnRefreshListener {
            page = 1
            // Load-more is switched off while the list refreshes from page 1.
            adapter.loadMoreModule.isEnableLoadMore = false
            refreshData()
        }
    }

    private fun initLoadMore() {
        adapter.loadMoreModule.apply {
            setOnLoadMoreListener {
                // Incremented before the request, so showData compares totalPage against the page
                // just asked for.
                page++
                refreshData()
            }
            // Loads automatically near the end of the list, but not when the first page does not
            // fill the screen.
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
        }
    }
}
