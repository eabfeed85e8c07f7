/*
 * Lists discounted goods that match a search word, one page at a time, as either a two-column grid
 * or a one-column list. The search word comes from the intent and initData asks for page 1. Sort
 * clicks, pull-to-refresh and load-more each change the shared fields page, sortType and
 * sortPrice, then call refreshData, which passes them to the presenter. The presenter answers
 * through showData, showMsg or showError, and showData decides whether more pages remain.
 */
package com.mirevio.whewearn.ui.activity.mall

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.SearchDGoodsAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.SearchExchangeGoodsListContract
import com.mirevio.whewearn.mvp.presenter.SearchExchangeGoodsListPresenter
import kotlinx.android.synthetic.main.activity_search_goods_list.*

/**
 * 优惠商品搜索结果列表
 */
class SearchDiscountGoodsListActivity :
    BaseActivity<SearchExchangeGoodsListContract.View, SearchExchangeGoodsListPresenter>(),
    SearchExchangeGoodsListContract.View,
    View.OnClickListener {
    // Starts at 1, so the first results appear as a grid. The value is copied into every row's
    // itemType.
    private var listType = 1//0是列表 1是宫格
    var sortType="all"      //all sales price
    // Changed only by the price button. The all and sales buttons leave it alone, so a later price
    // click carries on from the last direction.
    var sortPrice = 1//0降序 1是升序
    var goodsName: String? = ""
    var page = 1
    var totalPage = 1
    // The column count changes only through its spanCount: 2 in grid mode, 1 in list mode.
    private val manager=GridLayoutManager(this,2)
    private var adapter: SearchDGoodsAdapter = SearchDGoodsAdapter()
    override fun createPresenter(): SearchExchangeGoodsListPresenter {
        return SearchExchangeGoodsListPresenter()
    }

    override fun initView() {
        setTitle("商品列表", View.VISIBLE)
        rv.layoutManager=manager
        rv.adapter=adapter
        initRefreshLayout()
        initLoadMore()
        ll_search.setOnClickListener(this)
        list_type_img.setOnClickListener(this)
        sorttype_all.setOnClickListener(this)
        sorttype_sales.setOnClickListener(this)
        ll_sorttype_price.setOnClickListener(this)
        // The id sent as goodsId is the goods_id of the row at the tapped position in
        // adapter.data.
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, DiscountDetailsActivity::class.java)
            intent.putExtra("goodsId", adapter.data[position].goods_id)
            startActivity(intent)
        }
    }

    override fun initData() {
        // The launching intent must carry goodsName, because the !! in refreshData throws on null.
        goodsName = intent.getStringExtra("goodsName")
        search_text.text = goodsName
        refreshData()

    }

    private fun refreshData() {
        // Callers set page first, since showData uses page to choose between replacing and
        // appending.
        mPresenter!!.getData(sortType, sortPrice, goodsName!!, page, 4)
    }

    // Stops the refresh spinner whether or not rows came back, and keeps last_page for the
    // end-of-list check.
    override fun showData(list: ResultData.ExchangeGoodsList) {
        swipeLayout.isRefreshing = false
        totalPage = list.last_page
        if (list.data == null || list.data.isEmpty()) {
            // An empty first page shows the empty view and clears old rows. An empty later page
            // leaves the rows as they are.
            if (page == 1) {
                val view = layoutInflater.inflate(
                    R.layout.emptyview,
                    rv, false
                )
                view.findViewById<TextView>(R.id.text).text = "暂时没有相关商品～"
                adapter.setEmptyView(view)
                adapter.setList(null)
            }
        } else {
            // Page 1 replaces the rows, so a new sort or refresh does not mix with old results.
            // Later pages are appended.
            if (page == 1) {
                adapter.setList(list.data)
            } else {
                adapter.addData(list.data)
            }
            // Every row, including newly appended ones, gets the current listType before the
            // column count is set and the list is redrawn.
            if (listType == 0) {
                adapter.data.forEach {
                    it.itemType = listType
                }
                manager.spanCount=1
                adapter.notifyDataSetChanged()

            } else {
                adapter.data.forEach {
                    it.itemType = listType
                }
                manager.spanCount=2
                adapter.notifyDataSetChanged()
            }
        }
        // With last_page 3, page 2 marks load-more complete so the next scroll asks for page 3,
        // and page 3 ends load-more.
        if (page >= totalPage) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun showMsg(msg: String) {
        super.showMsg(msg)
        swipeLayout.isRefreshing = false
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    // Stops the spinner and puts the load-more footer into its failed state.
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        swipeLayout.isRefreshing = false
        // A page that failed to load is asked for again by the next load-more.
        if (page > 1) page--
        adapter.loadMoreModule.loadMoreFail()
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(67, 100, 216))
        // Pull-to-refresh starts again from page 1 with the current sort and turns load-more off
        // before the request.
        swipeLayout.setOnRefreshListener {
            page = 1
            adapter.loadMoreModule.isEnableLoadMore = false
            refreshData()
        }
    }

    private fun initLoadMore() {
        // Each load-more asks for the next page. showError moves page back one if that request
        // fails.
        adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            refreshData()
        }
        adapter.loadMoreModule.isAutoLoadMore = true//自动加载更多
        //当数据不满一页是否继续加载更多
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_goods_list
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Changes only how the loaded rows are shown and sends no request. The icon, every
            // row's itemType and spanCount change together.
            R.id.list_type_img -> {
                if (listType == 0) {
                    listType = 1
                    list_type_img.setImageResource(R.drawable.grid)
                    adapter.data.forEach {
                        it.itemType = listType
                    }
                manager.spanCount=2
                    adapter.notifyDataSetChanged()
                } else {
                    listType = 0
                    list_type_img.setImageResource(R.drawable.list)
                    adapter.data.forEach {
                        it.itemType = listType
                    }
                    manager.spanCount=1
                    adapter.notifyDataSetChanged()
                }
            }
            R.id.sorttype_all -> {
                sortType = "all"
                sorttype_all.setTextColor(Color.parseColor("#E59D41"))
                sorttype_sales.setTextColor(Color.parseColor("#333333"))
                sorttype_price.setTextColor(Color.parseColor("#333333"))
                sorttype_price_img.setImageResource(R.drawable.order_normal)
                page = 1
                refreshData()
            }
            R.id.sorttype_sales -> {
                sortType = "sales"
                sorttype_all.setTextColor(Color.parseColor("#333333"))
                sorttype_sales.setTextColor(Color.parseColor("#E59D41"))
                sorttype_price.setTextColor(Color.parseColor("#333333"))
                sorttype_price_img.setImageResource(R.drawable.order_normal)
                page = 1
                refreshData()
            }
            R.id.ll_sorttype_price -> {
                sortType = "price"
                // Each click flips the direction. Starting from 1, the first click sends 0 with
                // the falling icon and the second sends 1 with the rising icon.
                if (sortPrice == 1) {
                    sortPrice = 0//降序
                    sorttype_price_img.setImageResource(R.drawable.order_decline)
                } else {
                    sortPrice = 1
                    sorttype_price_img.setImageResource(R.drawable.order_rise)
                }
                sorttype_all.setTextColor(Color.parseColor("#333333"))
                sorttype_sales.setTextColor(Color.parseColor("#333333"))
                sorttype_price.setTextColor(Color.parseColor("#E59D41"))
                page = 1
                refreshData()
            }
            // Closes this screen rather than searching again here.
            R.id.ll_search->{finish()}
        }

    }
}
