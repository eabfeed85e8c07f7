/*
 * Shows the user's collected shops as a paged list with pull-to-refresh, load-more and a cancel
 * action on each item. Every request goes through refreshData with the current page.
 * showLocalCollectionList receives each result: it replaces the list for page 1, appends for later
 * pages, and sets the load-more footer state. Refresh and a successful cancel both reset page to 1
 * before reloading, while load-more increments it.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.ShopCollecAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.ShopCollecContract
import com.mirevio.whewearn.mvp.presenter.ShopCollecPresenter

import kotlinx.android.synthetic.main.activity_shop_collec.*

/**
 * 功能：店铺收藏
 */
class ShopCollecActivity : BaseActivity<ShopCollecContract.View, ShopCollecPresenter>(),
    ShopCollecContract.View {

    // The 1-based page most recently requested; showLocalCollectionList reads it to decide between
    // replacing and appending.
    var page = 1
    // Taken from result.pageSize and compared with page as the last page number.
    var totalPage = 1
    val adapter = ShopCollecAdapter()

    override fun createPresenter(): ShopCollecPresenter {
        return ShopCollecPresenter()
    }

    override fun initView() {
        setTitle("店铺收藏", View.VISIBLE)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        initRefreshLayout()
        initLoadMore()
    }

    override fun initData() {
        refreshData()
        // A tap opens ShopDetailsTwoActivity with the tapped item's shop_id under the "shop_id"
        // extra.
        adapter.setOnItemClickListener { _, _, position ->
            //查看店铺详情
            startActivity(
                Intent(
                    this,
                    ShopDetailsTwoActivity::class.java
                ).putExtra(
                    "shop_id",
                    adapter.data[position].shop_id
                )
            )
        }

        // The adapter reports the cancel button through this callback; on success the presenter
        // answers with cancelSuccess.
        adapter.setShopCollecInf(object : ShopCollecAdapter.ShopCollecInf {
            override fun cancelCollec(shop_id: String) {
                mPresenter!!.cancelCollec(shop_id)
            }
        })
    }

    override fun showLocalCollectionList(result: ResultData.LocalCollectionResult) {
        // Clears the pull-to-refresh spinner whichever gesture started the request.
        swipeLayout.isRefreshing = false
        totalPage = result.pageSize

        // An empty later page leaves the rows already shown in place; only an empty page 1
        // switches to the empty view.
        if (result.list.isNullOrEmpty()) {
            if (page == 1) {
                val emptyView =
                    layoutInflater.inflate(R.layout.emptyview, rv, false)
                val text = emptyView.findViewById<TextView>(R.id.text)
                text.text = "暂时没有相关店铺～"
                adapter.setEmptyView(emptyView)
                // Clearing the list is what lets the empty view show, for instance after
                // cancelling the last collected shop.
                adapter.setList(null)
            }
        } else {
            if (page == 1) {
                adapter.setList(result.list)
            } else {
                adapter.addData(result.list)
            }
        }

        // With totalPage 3, pages 1 and 2 end with loadMoreComplete and page 3 ends with
        // loadMoreEnd(false), which shows the no-more-data footer.
        if (page >= totalPage) {
            //结束加载更多并且显示没有更多数据
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun cancelSuccess() {
        Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show()
        //刷新列表
        page =1
        refreshData()
    }

    private fun refreshData() {
        mPresenter!!.getLocalCollectionList(page)
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(67, 100, 216))
        swipeLayout.setOnRefreshListener {
            page = 1
            // Turned off so a load-more cannot bump page while page 1 is being fetched again.
            adapter.loadMoreModule.isEnableLoadMore = false
            refreshData()
        }
    }

    private fun initLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            refreshData()
        }
        adapter.loadMoreModule.isAutoLoadMore = true
        // With this off, no load-more is offered when the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_collec
    }
}
