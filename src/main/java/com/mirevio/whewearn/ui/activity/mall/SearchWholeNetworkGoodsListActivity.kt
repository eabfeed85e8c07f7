/*
 * Shows a paged, sortable list of goods for a search term taken from the launching Intent, and
 * switches between a two-column grid and a one-column list. initData reads the term and asks the
 * presenter for page 1. The presenter answers through showData, showMsg or showError.
 * Pull-to-refresh, the sort buttons and load-more all change the shared page, sortType and
 * sortPrice fields before calling refreshData, so those fields must be set before each request.
 */
package com.mirevio.whewearn.ui.activity.mall

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.SearchWGoodsAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.SearchWholeContract
import com.mirevio.whewearn.mvp.presenter.SearchWholePresenter
import kotlinx.android.synthetic.main.activity_search_goods_list.*

class SearchWholeNetworkGoodsListActivity : BaseActivity<SearchWholeContract.View, SearchWholePresenter>(),SearchWholeContract.View,View.OnClickListener{
    private var listType: Int = 1 //1为表格 0为列表
    var sortType:String = "all"
    var sortPrice:Int = 1//1   升序 0 降序
    var goodsName: String? = ""
    var page = 1
    var totalPage = 1
    // One manager is kept for the whole lifetime and only its spanCount changes (2 for grid, 1 for
    // list); each item's itemType must be set to match so the adapter picks the right row layout.
    private  val manager:GridLayoutManager = GridLayoutManager(this,2)
    private var adapter: SearchWGoodsAdapter = SearchWGoodsAdapter()
    override fun createPresenter(): SearchWholePresenter {
        return SearchWholePresenter()
    }

    override fun initView() {
        setTitle("商品列表", View.VISIBLE)
        rv.layoutManager = manager
        rv.adapter = adapter
        initRefreshLayout()
        initLoadMore()
        ll_search.setOnClickListener(this)
        list_type_img.setOnClickListener(this)
        sorttype_all.setOnClickListener(this)
        sorttype_sales.setOnClickListener(this)
        ll_sorttype_price.setOnClickListener(this)
        adapter.setOnItemClickListener { _, _, position ->
            val intent: Intent =
                Intent(this@SearchWholeNetworkGoodsListActivity, WholeNetworkDetailsActivity::class.java)
            intent.putExtra("goodsId", adapter.data[position].goods_id)
            intent.putExtra("source", adapter.data[position].source)
            startActivity(intent)
        }
    }

    override fun initData() {
        goodsName = intent.getStringExtra("goodsName")
        // The search term is shown in the header bar, whose click closes this screen.
        search_text.text = goodsName
        refreshData()
    }
    private fun refreshData(){
        // Sends the current sort field, price order, term and page to the presenter; the result
        // comes back later in showData, which reads page again to decide whether to replace or
        // append.
        mPresenter!!.getData(sortType,sortPrice,goodsName!!,page)
    }
    override fun showData(result: ResultData.Goods) {
        swipeLayout.isRefreshing = false
        // last_page caps paging: with last_page 3, a response for page 3 ends load-more.
        totalPage = result.last_page
        // An empty later page keeps the items already shown; only an empty page 1 clears the list
        // and installs the empty view.
        if (result.data.isNullOrEmpty()){
            if (page==1){
                val emptyView: View =
                    layoutInflater.inflate(R.layout.emptyview, rv, false)
                emptyView.findViewById<TextView>(R.id.text).text = "暂时没有相关商品～"
                adapter.setEmptyView(emptyView)
                adapter.setList(null)
            }
        }else{
            if (page == 1){
                adapter.setList(result.data)
            }else{
                adapter.addData(result.data)
            }
            // The current mode is written into every loaded item, old ones included, so an
            // appended page matches the rest; notifyDataSetChanged then redraws the whole list.
            if (listType ==0){
                for (x in adapter.data) {
                    x.itemType = listType
                }
                manager.spanCount = 1
                adapter.notifyDataSetChanged()
            }else{
                for (x in adapter.data) {
                    x.itemType = listType
                }
                manager.spanCount = 2
                adapter.notifyDataSetChanged()

            }
        }
        // For example, page 2 of 5 calls loadMoreComplete so scrolling can fetch page 3, while
        // page 5 of 5 calls loadMoreEnd.
        if (page>=totalPage){
            adapter.loadMoreModule.loadMoreEnd(false)
        }else{
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
    override fun showMsg(msg: String) {
        super.showMsg(msg)
        // Stops the refresh spinner, since a message can end a request that started with a
        // pull-to-refresh.
        swipeLayout.isRefreshing = false
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        swipeLayout.isRefreshing = false
        // A page that failed to load is asked for again by the next load-more.
        if (page > 1) page--
        adapter.loadMoreModule.loadMoreFail()
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(67, 100, 216))
        swipeLayout.setOnRefreshListener {
            page = 1
            // Load-more is turned off while page 1 reloads, so a scroll to the end cannot bump
            // page during the refresh.
            adapter.loadMoreModule.isEnableLoadMore = false
            refreshData()
        }
    }

    /**
     * 初始化上拉加载
     */
    private fun initLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            //监听加载更多
            page++
            refreshData()
        }
        // Load-more starts on its own when the list is scrolled to the end, but not when the first
        // page does not fill the screen.
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_goods_list
    }
    override fun onClick(v: View?) {
        when (v?.id){
            R.id.ll_search -> finish()
            // Toggling only rewrites itemType and spanCount on items already loaded; nothing is
            // fetched again.
            R.id.list_type_img -> if(listType == 0){
                listType = 1
                list_type_img.setImageResource(R.drawable.grid)
                for (x in adapter.data) {
                    x.itemType = listType
                }
                manager.spanCount = 2
                adapter.notifyDataSetChanged()
            }else{
                listType = 0
                list_type_img.setImageResource(R.drawable.list)
                for (x in adapter.data) {
                    x.itemType = listType
                }
                manager.spanCount = 1
                adapter.notifyDataSetChanged()
            }
            // Each sort button highlights its own label in orange, greys the others, resets paging
            // to page 1 and requests again, so the list is replaced rather than appended.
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
                // Every tap on price flips the order before requesting. From the start value 1,
                // the first tap asks for 0 and shows the decline icon; the next tap asks for 1
                // again.
                if (sortPrice==1){
                    sortPrice = 0
                    sorttype_price_img.setImageResource(R.drawable.order_decline)
                }else{
                    sortPrice = 1
                    sorttype_price_img.setImageResource(R.drawable.order_rise)
                }
                sorttype_all.setTextColor(Color.parseColor("#333333"))
                sorttype_sales.setTextColor(Color.parseColor("#333333"))
                sorttype_price.setTextColor(Color.parseColor("#E59D41"))
                page = 1
                refreshData()
            }
        }
    }
}
