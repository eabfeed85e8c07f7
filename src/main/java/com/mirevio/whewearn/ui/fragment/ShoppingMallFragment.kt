/*
 * Shows a shopping mall screen: five mode tabs, a category tab strip, a banner, and paged lists of
 * goods or local shops. It is the View half of an MVP pair with ShoppingMallPresenter. A mode tap,
 * or an event-bus message that replays one, sets isPay, isLocal and isDiscount and resets page,
 * categoryId and sortType. refreshData then asks the presenter for local data (getLocal, which
 * needs a location) or for mall goods (getData). The View callbacks build the category strip
 * (showTab, showLocalTab) or fill one of three adapters (showData, showLocal). Every trigger must
 * set the shared page, filter and location fields before calling refreshData, because refreshData
 * reads them directly.
 */
package com.mirevio.whewearn.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.BannerAdapter
import com.mirevio.whewearn.adapter.GoodsAdapter
import com.mirevio.whewearn.adapter.LocalCommunityAdapter
import com.mirevio.whewearn.adapter.LocalGoodsAdapter
import com.mirevio.whewearn.adapter.LocalHotGoodsAdapter
import com.mirevio.whewearn.adapter.LocalShopAdapter
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseFragment
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.ext.dp2px
import com.mirevio.whewearn.mvp.contract.ShoppingMallContract
import com.mirevio.whewearn.mvp.presenter.ShoppingMallPresenter
import com.mirevio.whewearn.ui.activity.ChoiceCityActivity
import com.mirevio.whewearn.ui.activity.ShopDetailsTwoActivity
import com.mirevio.whewearn.ui.activity.mall.DiscountDetailsActivity
import com.mirevio.whewearn.ui.activity.mall.ProductDetailsActivity
import com.mirevio.whewearn.ui.activity.mall.SearchActivity
import com.mirevio.whewearn.ui.activity.mall.WholeNetworkDetailsActivity
import com.mirevio.whewearn.utils.MKUtils
import com.mirevio.whewearn.wxapi.WXEntryActivity
import com.youth.banner.transformer.RotateYTransformer
import kotlinx.android.synthetic.main.fragment_mall.*

class ShoppingMallFragment : BaseFragment<ShoppingMallContract.View, ShoppingMallPresenter>(),
    ShoppingMallContract.View, View.OnClickListener {

    // Sent to getData as its last argument. Only the coupon mode (type3) sets it to true.
    var isDiscount = false
    // Category filter sent with every request. An empty value is what the fixed leading tabs
    // carry.
    private var categoryId = ""
    // One page counter is shared by all three adapters. Pull-to-refresh, tab changes, city choice
    // and mode switches reset it to 1, and each load-more adds one.
    var page = 1
    // Last page number reported by the latest response. When page reaches it, load-more is ended
    // instead of completed.
    var totalPage = 1
    // Grid adapter for mall goods (non-local modes), attached to rv.
    private var adapter = GoodsAdapter()
    // Grid adapter for local goods. showLocal swaps it onto rv in place of adapter and gives it a
    // header.
    private var localGoodsAdapter = LocalGoodsAdapter()
    // Linear adapter for local shops, shown in local_rv only on the shop-list tab.
    private var localAdapter = LocalShopAdapter()
    // Mode code sent to getData, getBanner and the search screen: 2 for type1 and type2, 4 for
    // coupons, 5 for local, 1 for the points mall. showLocal tests for 5 to pick the shop list.
    private var isPay = 5
    // Sort key for requests. It starts as "all_sort", which matches the first local tab, because
    // the screen opens in local mode. An empty value selects the shop list in showLocal.
    private var sortType: String? = "all_sort"

    // Lets showTab and showLocalTab rebuild the tab strip only once per mode. Each mode switch in
    // onClick sets it back to true.
    private var isFirst = true

    // Chooses getLocal over getData in refreshData. The screen starts in local mode.
    var isLocal = true

    //位置
    private var lng = ""
    // lng and lat stay empty until a city is picked through launcherActivity. After that they are
    // sent with every local request.
    var lat = ""

    // Shop-name filter taken from et_search_shop on Enter. refreshData sends it only on the local
    // path; the mall path sends no name.
    private var shopname = ""

    // Wires the views once. Both lists get their adapters, every list gets click routing, and the
    // refresh, load-more, search and scroll hooks are set up. No data is loaded here; initData
    // does that.
    override fun initView() {
        tv_barName.text = "咻赚商城"
        iv_back.visibility = View.GONE

        postion.text = MKUtils.decodeString("location_district")

        // Two-column grid for goods. showData and showLocal replace this layout manager when they
        // swap adapters.
        rv.layoutManager = GridLayoutManager(requireActivity(), 2)
        rv.adapter = adapter

        local_rv.layoutManager = LinearLayoutManager(requireActivity())
        local_rv.adapter = localAdapter

        initRefreshLayout()
        initLoadMore()

        type1_layout.setOnClickListener(this)
        type2_layout.setOnClickListener(this)
        type3_layout.setOnClickListener(this)
        type4_layout.setOnClickListener(this)
        type5_layout.setOnClickListener(this)
        postion.setOnClickListener(this)

        // Routes a mall-goods tap by is_pay. The codes "1" and "4" open their own detail screens;
        // any other value opens the whole-network screen, which also needs the item's source.
        adapter.setOnItemClickListener { _, _, position ->
            //1积分商城 4优惠卷 2全网实物
            when (adapter.data[position].is_pay) {
                "1" -> {
                    val intent = Intent(requireActivity(), ProductDetailsActivity::class.java)
                    intent.putExtra("goodsId", adapter.data[position].goods_id)
                    startActivity(intent)
                }
                "4" -> {
                    val intent = Intent(requireActivity(), DiscountDetailsActivity::class.java)
                    intent.putExtra("goodsId", adapter.data[position].goods_id)
                    startActivity(intent)
                }
                else -> {
                    val intent = Intent(requireActivity(), WholeNetworkDetailsActivity::class.java)
                    intent.putExtra("goodsId", adapter.data[position].goods_id)
                    intent.putExtra("source", adapter.data[position].source)
                    startActivity(intent)
                }
            }
        }

        // Same routing as the mall list, plus "5", which opens the owning shop. An item that falls
        // to the whole-network case without a source shows an error toast instead of opening.
        localGoodsAdapter.setOnItemClickListener { _, _, position ->
            //5 本地商品 1积分商城 4优惠卷 2全网实物
            when (localGoodsAdapter.data[position].is_pay) {
                "1" -> {
                    val intent = Intent(requireActivity(), ProductDetailsActivity::class.java)
                    intent.putExtra("goodsId", localGoodsAdapter.data[position].goods_id)
                    startActivity(intent)
                }
                "4" -> {
                    val intent = Intent(requireActivity(), DiscountDetailsActivity::class.java)
                    intent.putExtra("goodsId", localGoodsAdapter.data[position].goods_id)
                    startActivity(intent)
                }
                "5" -> startActivity(Intent(requireActivity(), ShopDetailsTwoActivity::class.java)
                    .putExtra("shop_id", localGoodsAdapter.data[position].shop_id))
                else -> {
                    if (localGoodsAdapter.data[position].source.isNullOrEmpty()) {
                        Toast.makeText(requireActivity(), "商品异常", Toast.LENGTH_SHORT).show()
                    } else {
                        val intent = Intent(requireActivity(), WholeNetworkDetailsActivity::class.java)
                        intent.putExtra("goodsId", localGoodsAdapter.data[position].goods_id)
                        intent.putExtra("source", localGoodsAdapter.data[position].source)
                        startActivity(intent)
                    }
                }
            }
        }

        // Shop details open only for a logged-in user. Otherwise loginWeixin is called on a new
        // WXEntryActivity.
        localAdapter.setOnItemClickListener { _, _, position ->
            if (WhenEarnApplication.isLogin) {
                startActivity(Intent(requireActivity(), ShopDetailsTwoActivity::class.java)
                    .putExtra("shop_id", localAdapter.data[position].shop_id))
            } else {
                WXEntryActivity().loginWeixin()
            }
        }

        // Passes the current mode code, so the search screen knows which mall it was opened from.
        ll_search.setOnClickListener {
            startActivity(Intent(requireActivity(), SearchActivity::class.java).putExtra("from", isPay))
        }

        // verticalOffset is 0 when the app bar is fully expanded and negative while it collapses.
        // So pull-to-refresh works only at the top and does not take over the collapse gesture.
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            swipeLayout.isEnabled = verticalOffset >= 0
        })

        // Adds one fixed entry to the ViewFlipper. No other code here adds or changes its entries.
        val view = LayoutInflater.from(activity).inflate(R.layout.mall_viewflipper_item, null)
        val tvs = view.findViewById<TextView>(R.id.view_flipper_tv)
        tvs.text = "积分商城上线了"
        mall_vf.addView(view)

        // Runs the shop-name search on the key-down half of Enter only, so one press triggers one
        // request. Returning false lets the edit text still handle the key itself.
        et_search_shop.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                shopname = et_search_shop.text.toString().trim()
                refreshData()
            }
            false
        }

    }

    // Loads the first list page and the banner for the starting mode, which is local with page 1.
    override fun initData() {
        refreshData()

        refreshBanner()
    }

    override fun createPresenter(): ShoppingMallPresenter {
        return ShoppingMallPresenter()
    }

    // Builds the mall category strip from the given categories. Three fixed tabs go in front, each
    // with its sort key, so server categories start at index 3. The passed list is changed in
    // place. The selection callback indexes the same list, so tab index and list index stay in
    // step. Nothing happens while isFirst is false.
    override fun showTab(list: MutableList<ResultData.Clas>) {
        if (isFirst) {
            dsltab.removeAllViews()
            // The inserted entries carry sort keys "all", "sales" and "new", with an empty
            // category id.
            list.add(0, ResultData.Clas("", "推荐", "all"))
            list.add(1, ResultData.Clas("", "最热", "sales"))
            list.add(2, ResultData.Clas("", "最新", "new"))
            list.forEach {
                val view = TextView(activity)
                view.gravity = Gravity.CENTER
                view.text = it.name
                if (it.name == "最热") {
                    val drawable = resources.getDrawable(R.drawable.hottest_icon, null)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    view.compoundDrawablePadding = 10f.dp2px()
                    view.setCompoundDrawables(drawable, null, null, null)
                }
                if (it.name == "最新") {
                    val drawable = resources.getDrawable(R.drawable.newest_icon, null)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    view.compoundDrawablePadding = 10f.dp2px()
                    view.setCompoundDrawables(drawable, null, null, null)
                }
                view.setPadding(50, 0, 50, 0)
                dsltab.addView(view)
            }
            // Selects the first tab's filters without firing the callback. So the next request
            // after a rebuild uses category "" and sort "all".
            categoryId = list[0].category_id
            sortType = list[0].sortType
            dsltab.configTabLayoutConfig {
                setOnSelectIndexChange { _, selectIndexList, _, _ ->
                    categoryId = list[selectIndexList.first()].category_id
                    // A null sort becomes "" because refreshData dereferences sortType with !!.
                    sortType = if (list[selectIndexList.first()].sortType.isNullOrEmpty()) {
                        ""
                    } else {
                        list[selectIndexList.first()].sortType
                    }
                    // Clears the visible list before reloading. With page set to 1, the reply
                    // replaces the list instead of appending to it.
                    if (isLocal) {
                        localAdapter.setList(null)
                    } else {
                        adapter.setList(null)
                    }
                    page = 1
                    refreshData()
                }
            }
        }
        isFirst = false
    }

    // Local counterpart of showTab. Four fixed tabs are prepended, and the one at index 1 has an
    // empty sort. That empty sort is the signal showLocal uses to show shops instead of goods, and
    // more_shop in the local header jumps to that index. Also guarded by isFirst.
    override fun showLocalTab(data: MutableList<ResultData.CategoryList>) {
        if (isFirst) {
            dsltab.removeAllViews()
            data.add(0, ResultData.CategoryList("", "推荐", "all_sort"))
            data.add(1, ResultData.CategoryList("", "社区商家", ""))
            data.add(2, ResultData.CategoryList("", "最值", "worth_sort"))
            data.add(3, ResultData.CategoryList("", "最省", "save_sort"))
            data.forEach {
                val view = TextView(activity)
                view.gravity = Gravity.CENTER
                view.text = it.category_name
                if (it.category_name == "社区商家") {
                    val drawable = resources.getDrawable(R.drawable.nearby_icon, null)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    view.compoundDrawablePadding = 10f.dp2px()
                    view.setCompoundDrawables(drawable, null, null, null)
                }
                if (it.category_name == "最值") {
                    val drawable = resources.getDrawable(R.drawable.fabulous_icon, null)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    view.compoundDrawablePadding = 10f.dp2px()
                    view.setCompoundDrawables(drawable, null, null, null)
                }
                if (it.category_name == "最省") {
                    val drawable = resources.getDrawable(R.drawable.discount_icon, null)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    view.compoundDrawablePadding = 10f.dp2px()
                    view.setCompoundDrawables(drawable, null, null, null)
                }
                view.setPadding(50, 0, 50, 0)
                dsltab.addView(view)
            }
            categoryId = data[0].category_id
            sortType = data[0].sort
            dsltab.configTabLayoutConfig {
                setOnSelectIndexChange { _, selectIndexList, _, _ ->
                    categoryId = data[selectIndexList.first()].category_id
                    sortType = if (data[selectIndexList.first()].sort.isNullOrEmpty()) {
                        ""
                    } else {
                        data[selectIndexList.first()].sort
                    }
                    if (isLocal) {
                        localAdapter.setList(null)
                    } else {
                        adapter.setList(null)
                    }
                    // Switches to the linear shop list at once, so the empty grid is not visible
                    // while the shop request is running.
                    if (selectIndexList.first() == 1) {
                        rv.visibility = View.GONE
                        local_rv.visibility = View.VISIBLE
                    } else {
                        rv.visibility = View.VISIBLE
                        local_rv.visibility = View.GONE
                    }
                    page = 1
                    refreshData()
                }
            }
        }
        isFirst = false
    }

    // Shows one page of mall goods. It puts adapter back on rv if a local response had replaced
    // it, adds placeholder entries, then replaces or appends the data depending on page. On page 1
    // an empty result shows an empty view. A later empty page changes only the load-more state.
    override fun showData(data: ResultData.Goods) {
        swipeLayout.isRefreshing = false
        // Uses last_page as the bound for load-more in the check at the end.
        totalPage = data.last_page

        rv.visibility = View.VISIBLE
        local_rv.visibility = View.GONE

        // Drops the header that showLocal adds to localGoodsAdapter.
        localGoodsAdapter.removeAllHeaderView()

        // A new GridLayoutManager is set together with the adapter, so the grid matches the one
        // initView built.
        if (rv.adapter != adapter) {
            rv.layoutManager = GridLayoutManager(requireActivity(), 2)
            rv.adapter = adapter
        }

        if (data.data.isNullOrEmpty()) {
            if (page == 1) {
                val view = layoutInflater.inflate(R.layout.emptyview, rv, false)
                view.findViewById<TextView>(R.id.text).text = "暂时没有相关商品～"
                adapter.setEmptyView(view)
                adapter.setList(null)
            }
        } else {
            // Number of placeholders is size divided by 4, rounded up. For example, 10 goods give
            // 10/4 = 2 with remainder 2, so 3 placeholders.
            val size = data.data.size
            val listSize = if (size % 4 > 0) {
                size / 4 + 1
            } else {
                size / 4
            }
            // Lists of fewer than 3 items get no placeholders.
            if (data.data.size >= 3) {
                for (i in 0 until listSize) {
                    // Placeholder i goes at a random offset 0..3 inside the i-th block of four.
                    // The index is clamped to the current size, since List.add throws past the
                    // end. With 10 items: i=0 lands in 0..3 (size becomes 11), i=1 in 4..7, i=2 in
                    // 8..11. Each is a blank DataX whose only non-empty string is "adv".
                    data.data.add(
                        minOf((0..3).random() + i * 4, data.data.size),
                        ResultData.DataX(
                            0,
                            "",
                            "",
                            "",
                            "",
                            0,
                            0,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "adv",
                            "",
                            0
                        )
                    )
                }
            }
            // Each page gets its own placeholders before it is appended, so later pages carry them
            // too.
            if (page == 1) {
                adapter.setList(data.data)
            } else {
                adapter.addData(data.data)
            }
        }

        // Ends load-more when the current page reaches totalPage. Otherwise it marks the load done
        // so the next scroll can request page+1.
        if (page >= totalPage) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun showToast(msg: String) {
        swipeLayout.isRefreshing = false
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
    }

    // Builds a new banner adapter on every call. It is bound to this fragment's lifecycle, turns
    // pages with a Y-axis rotation and advances every 5000 ms.
    override fun showBanner(list: List<String>) {
        val bannerAdapter = BannerAdapter(list, 8f)
        banner.addBannerLifecycleObserver(this)
            .setAdapter(bannerAdapter).addPageTransformer(RotateYTransformer())
            .setLoopTime(5000)
    }

    // Handles a local response in one of two ways. On the empty-sort tab in mode 5 it fills the
    // shop list in local_rv. Otherwise it fills localGoodsAdapter on rv and rebuilds that
    // adapter's header, with hot goods, community shops and a "more" link, from the same response.
    override fun showLocal(data: ResultData.LocalShopResult) {
        swipeLayout.isRefreshing = false
        // pageSize is used as the last page number in the page >= totalPage checks below.
        totalPage = data.pageSize

        // Only the community-shop tab from showLocalTab has an empty sort. The first local load
        // uses "all_sort", so it shows goods.
        if (isPay == 5 && sortType == "") {
            //商家列表
            rv.visibility = View.GONE
            local_rv.visibility = View.VISIBLE

            if (data.list.isNullOrEmpty()) {
                if (page == 1) {
                    val view = layoutInflater.inflate(R.layout.emptyview, local_rv, false)
                    view.findViewById<TextView>(R.id.text).text = "暂时没有相关店铺～"
                    localAdapter.setEmptyView(view)
                    localAdapter.setList(null)
                }
            } else {
                if (page == 1) {
                    localAdapter.setList(data.list)
                } else {
                    localAdapter.addData(data.list)
                }
            }
            if (page >= totalPage) {
                localAdapter.loadMoreModule.loadMoreEnd()
            } else {
                localAdapter.loadMoreModule.loadMoreComplete()
            }

        } else {
            //商品列表
            rv.visibility = View.VISIBLE
            local_rv.visibility = View.GONE

            // Swaps localGoodsAdapter onto rv with a fresh two-column grid. showData swaps adapter
            // back.
            if (rv.adapter != localGoodsAdapter) {
                rv.layoutManager = GridLayoutManager(requireActivity(), 2)
                rv.adapter = localGoodsAdapter
            }

            if (data.goods_list.isNullOrEmpty()) {
                if (page == 1) {
                    val view = layoutInflater.inflate(R.layout.emptyview, rv, false)
                    view.findViewById<TextView>(R.id.text).text = "暂时没有相关商品～"
                    localGoodsAdapter.setEmptyView(view)
                    localGoodsAdapter.setList(null)
                }
            } else {
                // Same slot count as the mall list. For example, 5 goods give 2 slots. Each
                // placeholder copies the first item with goods_type "adv" and its display fields
                // blanked.
                val size = data.goods_list.size
                val listSize = if (size % 4 > 0) {
                    size / 4 + 1
                } else {
                    size / 4
                }
                if (data.goods_list.size >= 3) {
                    for (i in 0 until listSize) {
                        // ad placeholder based on the first item
                        data.goods_list.add(
                            minOf((0..3).random() + i * 4, data.goods_list.size),
                            data.goods_list[0].copy(
                                id = 0,
                                goods_type = "adv",
                                shopname = "",
                                goods_name = "",
                                goods_image = "",
                                source = ""
                            )
                        )
                    }
                }
                if (page == 1) {
                    localGoodsAdapter.setList(data.goods_list)
                } else {
                    localGoodsAdapter.addData(data.goods_list)
                }
            }

            if (page >= totalPage) {
                localGoodsAdapter.loadMoreModule.loadMoreEnd()
            } else {
                localGoodsAdapter.loadMoreModule.loadMoreComplete()
            }

            // The header is removed before a new one is added, so each response leaves exactly one
            // header. New hot-goods and community adapters are created every time.
            localGoodsAdapter.removeAllHeaderView()
            //添加头部
            val view = layoutInflater.inflate(R.layout.local_goods_header, rv, false)
            localGoodsAdapter.addHeaderView(view)

            // Hot-goods taps use the same is_pay routing as the local goods list.
            val hotgoods_rv = view.findViewById<RecyclerView>(R.id.hotgoods_rv)
            hotgoods_rv.layoutManager = GridLayoutManager(requireActivity(), 3)
            val localHotGoodsAdapter = LocalHotGoodsAdapter()
            hotgoods_rv.adapter = localHotGoodsAdapter
            localHotGoodsAdapter.setList(data.hotgoods_list)
            localHotGoodsAdapter.setOnItemClickListener { _, _, position ->
                //5 本地商品 1积分商城 4优惠卷 2全网实物
                when (localHotGoodsAdapter.data[position].is_pay) {
                    "1" -> {
                        val intent = Intent(requireActivity(), ProductDetailsActivity::class.java)
                        intent.putExtra("goodsId", localHotGoodsAdapter.data[position].goods_id)
                        startActivity(intent)
                    }
                    "4" -> {
                        val intent = Intent(requireActivity(), DiscountDetailsActivity::class.java)
                        intent.putExtra("goodsId", localHotGoodsAdapter.data[position].goods_id)
                        startActivity(intent)
                    }
                    "5" -> startActivity(Intent(requireActivity(), ShopDetailsTwoActivity::class.java)
                        .putExtra("shop_id", localHotGoodsAdapter.data[position].shop_id))
                    else -> {
                        if (localHotGoodsAdapter.data[position].source.isNullOrEmpty()) {
                            Toast.makeText(requireActivity(), "商品异常", Toast.LENGTH_SHORT).show()
                        } else {
                            val intent = Intent(requireActivity(), WholeNetworkDetailsActivity::class.java)
                            intent.putExtra("goodsId", localHotGoodsAdapter.data[position].goods_id)
                            intent.putExtra("source", localHotGoodsAdapter.data[position].source)
                            startActivity(intent)
                        }
                    }
                }
            }

            val community_rv = view.findViewById<RecyclerView>(R.id.community_rv)
            community_rv.layoutManager = GridLayoutManager(requireActivity(), 3)
            // Tapping a community shop opens its details. Unlike localAdapter, this does not check
            // login.
            val localCommunityAdapter = LocalCommunityAdapter(data.community_list)
            community_rv.adapter = localCommunityAdapter
            localCommunityAdapter.setOnItemClickListener { _, _, position ->
                startActivity(Intent(requireActivity(), ShopDetailsTwoActivity::class.java)
                    .putExtra("shop_id", localCommunityAdapter.data[position].shop_id))
            }

            // Selects tab index 1 in the strip, which is the community-shop tab, and that tab's
            // callback loads the shop list.
            val more_shop = view.findViewById<TextView>(R.id.more_shop)
            more_shop.setOnClickListener {
                dsltab.setCurrentItem(1)
            }

        }

    }

    // Sends one request for the current mode, using the current page, filters and location.
    // Results come back through showLocal or showData.
    fun refreshData() {
        if (isLocal) {
            // Local requests need a location: either lng from a picked city or a stored
            // location_lng value. Without one, no request is sent. When only the stored value
            // exists, lng and lat are still passed as they are.
            if (!TextUtils.isEmpty(lng) || !TextUtils.isEmpty(MKUtils.decodeString("location_lng").toString())) {
                mPresenter!!.getLocal(page, shopname, lng, lat, categoryId, sortType!!)
            }
        } else {
            // sortType!! relies on every tab callback mapping a null sort to "". getData also gets
            // isDiscount, which only the coupon mode sets.
            mPresenter!!.getData(page, categoryId, "", isPay, sortType!!, isDiscount)
        }
    }

    // The banner depends on the mode code. The local mode (type4) does not call this, so the
    // previous mode's banner stays.
    private fun refreshBanner() {
        mPresenter!!.getBanner(isPay)
    }

    // Pull-to-refresh reloads page 1 of whichever mode is active.
    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(67, 100, 216))
        swipeLayout.setOnRefreshListener {
            page = 1
            // Load-more is switched off on all three adapters so a scroll-triggered page++ cannot
            // run while page 1 is reloading.
            adapter.loadMoreModule.isEnableLoadMore = false
            localGoodsAdapter.loadMoreModule.isEnableLoadMore = false
            localAdapter.loadMoreModule.isEnableLoadMore = false
            refreshData()
        }
    }

    // All three adapters share page and refreshData, and refreshData picks its path from isLocal,
    // not from which adapter fired. Load-more triggers automatically while scrolling, but not when
    // the loaded items fill less than one screen.
    private fun initLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            refreshData()
        }
        //设置自动加载
        adapter.loadMoreModule.isAutoLoadMore = true
        //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多(默认为true)
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        localGoodsAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
            refreshData()
        }
        //设置自动加载
        localGoodsAdapter.loadMoreModule.isAutoLoadMore = true
        //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多(默认为true)
        localGoodsAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        localAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
            refreshData()
        }
        //设置自动加载
        localAdapter.loadMoreModule.isAutoLoadMore = true
        //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多(默认为true)
        localAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    // Each mode tab resets all shared state before reloading: isFirst (so the next tab callback
    // rebuilds the strip), the three mode flags, the selected underline, the page and the filters.
    // postion opens the city picker.
    override fun onClick(v: View?) {
        if (v == type1_layout) {
            isFirst = true
            isDiscount = false
            isLocal = false
            resetLine()
            type1_line.visibility = View.VISIBLE
            isPay = 2
            page = 1
            // The new mode starts on its first tab, 推荐, as showTab and showLocalTab build it.
            categoryId = ""
            sortType = "all"
            refreshData()
            refreshBanner()
        } else if (v == type2_layout) {
            isFirst = true
            isDiscount = false
            isLocal = false
            resetLine()
            type2_line.visibility = View.VISIBLE
            postion.visibility = View.GONE
            isPay = 2
            page = 1
            categoryId = ""
            sortType = "all"
            refreshData()
            refreshBanner()
        } else if (v == type3_layout) {
            isFirst = true
            // Coupon mode is the only one that sends isDiscount true, together with mode code 4.
            isDiscount = true
            isLocal = false
            resetLine()
            type3_line.visibility = View.VISIBLE
            postion.visibility = View.GONE
            isPay = 4
            page = 1
            categoryId = ""
            sortType = "all"
            refreshData()
            refreshBanner()
        } else if (v == type4_layout) {
            isFirst = true
            isDiscount = false
            isLocal = true
            resetLine()
            type4_line.visibility = View.VISIBLE
            // Only local mode shows the location label, and it resets sortType to the "all_sort"
            // key of its first tab.
            postion.visibility = View.VISIBLE
            isPay = 5
            page = 1
            categoryId = ""
            sortType = "all_sort"
            refreshData()
        } else if (v == type5_layout) {
            isFirst = true
            isDiscount = false
            isLocal = false
            resetLine()
            type5_line.visibility = View.VISIBLE
            postion.visibility = View.GONE
            isPay = 1
            page = 1
            categoryId = ""
            sortType = "all"
            refreshData()
            refreshBanner()
        } else if (v == postion) {
            // The result comes back in launcherActivity below.
            launcherActivity.launch(Intent(requireActivity(), ChoiceCityActivity::class.java))
        }
    }

    // Registered as a property initializer, so it is set up when the fragment is constructed,
    // before it starts, as the Activity Result API requires. Only RESULT_OK is handled; a
    // cancelled pick changes nothing.
    private val launcherActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val resultCode = it.resultCode
        val data = it.data
        if (resultCode == Activity.RESULT_OK) {
            // The picked city returns its name, lng and lat as string extras. Once lng is
            // non-empty, the "100" event no longer overwrites the label.
            postion.text = data?.getStringExtra("name")
            lng = data?.getStringExtra("lng")!!

            lat = data.getStringExtra("lat")!!

            // Restarts paging from the first page, using the new location.
            page = 1
            refreshData()
        }
    }

    // INVISIBLE keeps each underline's space, so the mode tabs do not shift when the selection
    // moves.
    private fun resetLine() {
        type1_line.visibility = View.INVISIBLE
        type2_line.visibility = View.INVISIBLE
        type3_line.visibility = View.INVISIBLE
        type4_line.visibility = View.INVISIBLE
        type5_line.visibility = View.INVISIBLE
    }

    // Returning true opts this fragment into event-bus registration; the messages are handled in
    // onReceiveEvent.
    override fun isRegisteredEventBus() = true

    // Calls the base handler first, then acts on the event's data string. Any other value does
    // nothing here.
    override fun onReceiveEvent(event: EventMessage) {
        super.onReceiveEvent(event)
        // Events reuse the tab click handlers, so the same state reset runs. "1" selects coupons,
        // "2" the points mall, "3" local, and "100" (a new device location) reloads the current view.
        when (event.data) {
            //优惠劵
            "1" -> {
                type3_layout.performClick()
            }
            //积分商城
            "2" -> {
                type5_layout.performClick()
            }
            "3" -> {
                type4_layout.performClick()
            }
            "100" -> {
                // A new device location: the label shows its district unless a city was picked.
                if (lng.isEmpty()) postion.text = MKUtils.decodeString("location_district")
                refreshData()
            }
        }
    }

    // The layout whose synthetic view references are used throughout this class.
    override fun provideContentViewId() = R.layout.fragment_mall
}
