/*
 * Runs the home screen. It shows a product feed in one of five modes chosen by the type1..type5
 * buttons, where type4 is a location-based local feed. It also has shortcut buttons that post
 * tab-change events, a notice flipper, and a QR scan that opens device screens. The presenter
 * loads the data and calls back into the View methods here (showData, showLocal, showTab,
 * showLocalTab and others), which fill RecyclerViews through quick adapters. Clicks, tab
 * selection, pull-to-refresh and load-more set the shared fields isLocal, isPay, isDiscount,
 * categoryId, sortType and page, and refreshData reads them to call either getLocal or getData.
 * page is reset to 1 before every fresh load and raised before paging, and the show methods
 * replace the list only when page is 1.
 */
package com.mirevio.whewearn.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.king.zxing.CaptureActivity
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.GoodsAdapter
import com.mirevio.whewearn.adapter.LifeServiceAdapter
import com.mirevio.whewearn.adapter.LocalCommunityAdapter
import com.mirevio.whewearn.adapter.LocalGoodsAdapter
import com.mirevio.whewearn.adapter.LocalHotGoodsAdapter
import com.mirevio.whewearn.adapter.LocalShopAdapter
import com.mirevio.whewearn.adapter.TaskRecommendAdapter
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseFragment
import com.mirevio.whewearn.bean.LifeServiceBean
import com.mirevio.whewearn.bean.MallClassificationBean
import com.mirevio.whewearn.bean.NoticeBean
import com.mirevio.whewearn.bean.ProductBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.bean.TaskRecommendBean
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.bean.VersionBean
import com.mirevio.whewearn.bean.WxLoginBean
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.ext.dp2px
import com.mirevio.whewearn.mvp.contract.HomeFragmentContract
import com.mirevio.whewearn.mvp.presenter.HomeFragmentPresenter
import com.mirevio.whewearn.ui.activity.LoginActivity
import com.mirevio.whewearn.ui.activity.PointExchangeActivity
import com.mirevio.whewearn.ui.activity.ProductRangesActivity
import com.mirevio.whewearn.ui.activity.ShopDetailsTwoActivity
import com.mirevio.whewearn.ui.activity.TaskDetailsActivity
import com.mirevio.whewearn.ui.activity.mall.DiscountDetailsActivity
import com.mirevio.whewearn.ui.activity.mall.ProductDetailsActivity
import com.mirevio.whewearn.ui.activity.mall.WholeNetworkDetailsActivity
import com.mirevio.whewearn.utils.ClickUtils
import com.mirevio.whewearn.utils.CommonUtil
import com.mirevio.whewearn.utils.MKUtils
import com.mirevio.whewearn.utils.UpdateUtils
import com.mirevio.whewearn.wxapi.WXEntryActivity
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseFragment<HomeFragmentContract.View, HomeFragmentContract.Presenter>(),
    HomeFragmentContract.View, View.OnClickListener {

    // Feed adapter for the non-local modes. It is null until initAdapter creates it, so every use
    // goes through ?. or !!.
    var adapter: GoodsAdapter? = null
    // Passed to getData as its last argument. Only the type3 button sets it to true.
    var isDiscount = false
    // Extra key under which onActivityResult reads the scanned text.
    val SCAN_RESULT = "SCAN_RESULT"
    // Category of the selected tab. Every mode switch resets it to "", the value the first tab of
    // both tab bars carries.
    var categoryId = ""
    // 1-based page of the current feed. Refresh, mode switch and tab change reset it to 1, and
    // loadMore and the load-more listeners raise it by one before requesting.
    var page = 1
    // Last page reported by the latest response: pageSize in showLocal, last_page in showData.
    // Paging stops once page reaches it.
    var totalPage = 1
    // Goods list for local mode on every tab except 社区商家. showLocal installs it on home_product_rv
    // with a rebuilt header on each response.
    private var localGoodsAdapter = LocalGoodsAdapter()
    // Shop list shown in local_rv, used only when showLocal sees isPay 5 with an empty sortType,
    // which is the 社区商家 tab.
    var localAdapter = LocalShopAdapter()
    // Mode code sent to getData: 2 for type1 and type2, 4 for type3, 1 for type5 and 5 for type4.
    // showLocal also tests it for 5.
    private var isPay = 5
    // Sort key of the selected tab. "all_sort" is the sort of the first tab that showLocalTab
    // builds, which matches the starting local mode.
    var sortType: String? = "all_sort"
    // Gate for building the tab bar. showTab and showLocalTab rebuild dsltab only while it is true
    // and always clear it afterwards. Each mode button sets it again so the next tab callback
    // rebuilds the bar for the new mode.
    private var isFirst = true
    // Starts true, so the screen opens in local mode. refreshData uses it to choose getLocal or
    // getData.
    var isLocal = true
    // Request code given to the scanner and checked in onActivityResult.
    private val RQ_CODE = 1
    override fun provideContentViewId(): Int = R.layout.fragment_home

    override fun createPresenter(): HomeFragmentContract.Presenter = HomeFragmentPresenter()

    override fun isRegisteredEventBus(): Boolean = true

    // Wires every button to onClick, then sets up scrolling, pull-to-refresh and load-more. The
    // feed adapters are created later, in initData.
    override fun initView() {

        type1_layout.setOnClickListener(this)
        type2_layout.setOnClickListener(this)
        type3_layout.setOnClickListener(this)
        type4_layout.setOnClickListener(this)
        type5_layout.setOnClickListener(this)
        home_user_iv.setOnClickListener(this)
        home_everyday_welfare.setOnClickListener(this)
        home_task_hall.setOnClickListener(this)
        home_shopping_mall.setOnClickListener(this)
        home_qr_code_btn.setOnClickListener(this)
        home_life_recommend_btn.setOnClickListener(this)
        home_task_recommend_btn.setOnClickListener(this)
        home_test.setOnClickListener(this)

        initBanner()
        initBanner1()

        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Once the
        // bar starts to collapse the offset goes negative and swiping down scrolls instead of
        // refreshing.
        appbar.addOnOffsetChangedListener { _, verticalOffset ->
            home_smart_layout.isEnabled = verticalOffset >= 0
        }

        // Manual paging that works whichever adapter home_product_rv currently holds (GoodsAdapter
        // or localGoodsAdapter), because it reads the load-more status through the
        // BaseQuickAdapter base type.
        home_product_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every assignment in this class gives home_product_rv a GridLayoutManager, so
                // this cast holds. The !! below throws if no manager has been set yet.
                val layoutManager = recyclerView.layoutManager as GridLayoutManager?
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads only when scrolling has stopped with the last row fully visible. The
                    // page < totalPage check keeps it from requesting past the last page, and a
                    // load-more that the list's adapter already started is not asked for again.
                    if (layoutManager!!.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1 && page < totalPage
                        && (recyclerView.adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreStatus != LoadMoreStatus.Loading) {

                        loadMore()
                    }
                }
            }

            // Only calls super. All paging decisions are made when scrolling stops, in
            // onScrollStateChanged.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Both setup calls configure adapters. initLoadMore reaches GoodsAdapter only through ?.,
        // so its settings apply only if adapter already exists at this point.
        initRefreshLayout()
        initLoadMore()

        // Puts one flipper item in place before any notices arrive. setNoticeList later appends
        // one item per notice after it, and this first view's notice_tv is never set here.
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.customer_viewflipper_item, null)
        home_vf.addView(view)
    }

    // The avatar is loaded from the stored head_img only for a logged-in user. Otherwise the
    // layout's own image stays.
    override fun initData() {
        if (WhenEarnApplication.isLogin)
            Glide.with(this).load(MKUtils.decodeString("head_img").toString()).circleCrop().into(home_user_iv)

        // These two requests are independent of the feed. Their results come back through
        // setLifeServiceList and setTaskRecommendList.
        mPresenter?.getLifeService()
        mPresenter?.getTaskRecommend()
        // initAdapter must run before refreshData so the GoodsAdapter and the grid layout exist
        // before the first page arrives and before the scroll listener casts the layout manager.
        initAdapter()
        refreshData()

        // The update check runs only while the fragment is attached to an activity and a version
        // name can be read.
        activity?.let {
            CommonUtil.getVersionName(it)?.let {
                mPresenter?.getUpdateVersion(it)
            }
        }
    }

    // Builds the non-local feed adapter and the shop list, and attaches click routing to all three
    // feed adapters.
    private fun initAdapter() {

        home_product_rv.layoutManager = GridLayoutManager(requireActivity(), 2)

        adapter = GoodsAdapter()
        home_product_rv.adapter = adapter
        // Routes by is_pay: "1" opens product details, "4" opens discount details, and any other
        // value opens the whole-network page with the item's source added.
        adapter?.setOnItemClickListener { _, _, position ->
            if (adapter?.data?.get(position)?.is_pay == "1") {
                val intent = Intent(requireActivity(), ProductDetailsActivity::class.java)
                intent.putExtra("goodsId", adapter!!.data[position].goods_id)
                startActivity(intent)
            } else if (adapter?.data?.get(position)?.is_pay == "4") {
                val intent = Intent(requireActivity(), DiscountDetailsActivity::class.java)
                intent.putExtra("goodsId", adapter!!.data[position].goods_id)
                startActivity(intent)
            } else {
                val intent = Intent(requireActivity(), WholeNetworkDetailsActivity::class.java)
                intent.putExtra("goodsId", adapter!!.data[position].goods_id)
                intent.putExtra("source", adapter!!.data[position].source)
                startActivity(intent)
            }
        }

        local_rv.layoutManager = LinearLayoutManager(requireActivity())
        local_rv.adapter = localAdapter
        // Shop details open only for a logged-in user. Otherwise the tap starts
        // WXEntryActivity().loginWeixin() instead.
        localAdapter.setOnItemClickListener { _, _, position ->
            if (WhenEarnApplication.isLogin) {
                startActivity(
                    Intent(requireActivity(), ShopDetailsTwoActivity::class.java).putExtra(
                        "shop_id",
                        localAdapter.data[position].shop_id
                    )
                )
            } else
                WXEntryActivity().loginWeixin()
        }

        // Same routing as the GoodsAdapter listener, plus two differences. "5" opens the shop page
        // by shop_id, and the fallback refuses items without a source, showing a toast instead of
        // opening a page.
        localGoodsAdapter.setOnItemClickListener { _, _, position ->
            when (localGoodsAdapter.data[position].is_pay) {
                "1" -> {
                    val intent = Intent(requireActivity(), ProductDetailsActivity::class.java)
                    intent.putExtra("goodsId", localGoodsAdapter.data[position].goods_id)
                    startActivity(intent)
                }
                "4" -> {
                    val intent =
                        Intent(requireActivity(), DiscountDetailsActivity::class.java)
                    intent.putExtra("goodsId", localGoodsAdapter.data[position].goods_id)
                    startActivity(intent)
                }
                "5" -> {
                    startActivity(
                        Intent(
                            requireActivity(),
                            ShopDetailsTwoActivity::class.java
                        ).putExtra(
                            "shop_id", localGoodsAdapter.data[position].shop_id
                        )
                    )

                }
                else -> {
                    if (localGoodsAdapter.data[position].source.isNullOrEmpty()) {
                        Toast.makeText(requireActivity(), "商品异常", Toast.LENGTH_SHORT).show()
                    } else {
                        val intent =
                            Intent(requireActivity(), WholeNetworkDetailsActivity::class.java)
                        intent.putExtra("goodsId", localGoodsAdapter.data[position].goods_id)
                        intent.putExtra("source", localGoodsAdapter.data[position].source)
                        startActivity(intent)
                    }
                }
            }
        }

    }

    // Reacts to app-wide events. Codes not listed here are ignored.
    override fun onReceiveEvent(event: EventMessage) {
        // auth's result comes back through wxLoginSuccess.
        when (event.code) {
            "xiuzhuan_wx_login" -> mPresenter!!.auth(event.data)
            "LOGINSUCCESS" -> {
                // This fragment posts LOGINSUCCESS itself from setUserInfo and also receives it,
                // being registered. So after a login, home_test is hidden and the avatar is
                // reloaded from storage.
                home_test.visibility = View.GONE
                Glide.with(this).load(MKUtils.decodeString("head_img").toString()).circleCrop()
                    .into(home_user_iv)
            }
            // The device's location was stored: the local feed can load now.
            "EVENT_LOCATION" -> if (isLocal) refreshData()
            "zj_advertisement" -> {
                // Both banner calls do nothing. Only the feed reload has an effect.
                initBanner1()
                initBanner()
                refreshData()
            }
            "EVENT_CHANGE_TAB" -> {
                home_test.visibility = View.VISIBLE
                // toInt throws NumberFormatException on non-numeric data. Index "0" puts the
                // default avatar back, while home_test is shown again for any index.
                if (event.data.toInt() == 0) {
                    home_user_iv.setImageResource(R.drawable.default_avatar)
                }
            }
        }
    }

    // A new LifeServiceAdapter is built on every call. Its item callback takes no position and
    // always calls loginWeixin.
    override fun setLifeServiceList(lifeServiceBean: LifeServiceBean) {
        home_life_service_rv.layoutManager = GridLayoutManager(requireActivity(), 4)
        home_life_service_rv.adapter =
            LifeServiceAdapter(requireActivity(), lifeServiceBean.typelist)
        (home_life_service_rv.adapter as LifeServiceAdapter).setListener(object :
            LifeServiceAdapter.ItemClickListener {
            override fun onItemClickListener() {
                WXEntryActivity().loginWeixin()
            }
        })
    }

    // Every item tap depends on login. A logged-in tap opens task details with the item's name
    // under the key "tile" and its id converted to a string.
    override fun setTaskRecommendList(taskRecommendBean: TaskRecommendBean) {
        home_task_recommend_rv.layoutManager = LinearLayoutManager(requireActivity(),LinearLayoutManager.VERTICAL,false)
        home_task_recommend_rv.adapter = TaskRecommendAdapter(requireActivity(), taskRecommendBean)

        (home_task_recommend_rv.adapter as TaskRecommendAdapter).setListener(object :
            TaskRecommendAdapter.ItemClickListener {
            override fun onItemClickListener(position: Int) {
                if (WhenEarnApplication.isLogin) {
                    startActivity(
                        Intent(
                            requireContext(),
                            TaskDetailsActivity::class.java
                        ).putExtra("tile", taskRecommendBean[position].name)
                            .putExtra("taskId", taskRecommendBean[position].id.toString())
                    )
                } else {
                    WXEntryActivity().loginWeixin()
                }
            }
        })
    }

    // Appends one flipper view per notice after the views already there. Nothing is removed, so a
    // second call repeats the list.
    override fun setNoticeList(noticeBean: NoticeBean) {
        for (index in noticeBean.list.indices) {
            val view = LayoutInflater.from(requireActivity())
                .inflate(R.layout.customer_viewflipper_item, null)
            view.findViewById<TextView>(R.id.notice_tv).text = noticeBean.list[index].title

            home_vf.addView(view)
        }
    }

    // is_phone == 1 sends the user to LoginActivity in "wxlogin" mode with the user_id, and
    // nothing is stored. Any other value completes the login here.
    override fun wxLoginSuccess(bean: WxLoginBean) {
        if (bean.is_phone == 1) {
            startActivity(
                Intent(requireActivity(), LoginActivity::class.java).putExtra(
                    "type",
                    "wxlogin"
                ).putExtra("user_id", bean.user_id)
            )
        } else {
            // The session values are stored before getUserInfo, whose answer arrives in
            // setUserInfo.
            WhenEarnApplication.isLogin = true
            MKUtils.encode("id", bean.user_id)
            MKUtils.encode("head_img", bean.head_img)
            MKUtils.encode("token", bean.token)

            home_test.visibility = View.GONE
            // loginContext is a lateinit field on LoginActivity. Reading it before it is set
            // throws UninitializedPropertyAccessException, which is caught and ignored so the
            // login still completes.
            try {
                if (LoginActivity.loginContext != null) LoginActivity.loginContext.finish()
            } catch (e: UninitializedPropertyAccessException) {
                // loginContext 尚未初始化
            }
            mPresenter!!.getUserInfo()
        }
    }

    // Overwrites the "id" stored by wxLoginSuccess with userinfo.user_id as a string, stores
    // profile and balance fields, then reloads the avatar and broadcasts LOGINSUCCESS.
    override fun setUserInfo(userInfoDate: UserInfoDate) {
        MKUtils.encode("nickName", userInfoDate.userinfo.nickname)
        MKUtils.encode("money", userInfoDate.userinfo.money)
        MKUtils.encode("integral", userInfoDate.userinfo.integral.toString())
        MKUtils.encode("id", userInfoDate.userinfo.user_id.toString())
        Toast.makeText(requireActivity(), "登录成功", Toast.LENGTH_SHORT).show()
        Glide.with(this).load(MKUtils.decodeString("head_img").toString()).circleCrop()
            .into(home_user_iv)
        EventBusUtils.post(EventMessage("LOGINSUCCESS", ""))
    }

    // Handles one page of the local feed. The 社区商家 tab (isPay 5, sortType "") shows shops in
    // local_rv, and every other local tab shows goods in home_product_rv.
    override fun showLocal(data: ResultData.LocalShopResult) {
        home_smart_layout.isRefreshing = false
        // In local results the page count comes from pageSize.
        this.totalPage = data.pageSize
        if (isPay == 5 && sortType == "") {
            home_product_rv.visibility = View.GONE
            local_rv.visibility = View.VISIBLE

            // An empty first page shows the empty view and clears the list. An empty later page
            // changes nothing, so the rows already loaded stay.
            if (data.list.isNullOrEmpty()) {
                if (page == 1) {
                    val view =
                        layoutInflater.inflate(R.layout.emptyview, local_rv, false)
                    view.findViewById<TextView>(R.id.text).text = "暂时没有相关店铺～"
                    localAdapter.setEmptyView(view)
                    localAdapter.setList(null)
                }
            } else if (page == 1) {
                localAdapter.setList(data.list)
            } else {
                localAdapter.addData(data.list)
            }

            // For example, page 3 of totalPage 3 ends loading and shows the end state, while page
            // 2 of 3 only completes this load.
            if (page >= totalPage) {
                localAdapter.loadMoreModule.loadMoreEnd()
            } else {
                localAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            home_product_rv.visibility = View.VISIBLE
            local_rv.visibility = View.GONE

            // The adapter and grid are swapped only when another adapter is installed, so paging
            // within local goods keeps the scroll position.
            if (home_product_rv.adapter != localGoodsAdapter) {
                home_product_rv.layoutManager = GridLayoutManager(requireActivity(), 2)
                home_product_rv.adapter = localGoodsAdapter
            }
            if (data.goods_list.isNullOrEmpty()) {
                if (page == 1) {
                    val view =
                        layoutInflater.inflate(
                            R.layout.emptyview,
                            home_product_rv,
                            false
                        )
                    view.findViewById<TextView>(R.id.text).text = "暂时没有相关商品～"
                    localGoodsAdapter.setEmptyView(view)
                    localGoodsAdapter.setList(null)
                }
            } else {
                // Splices placeholder items marked goods_type "adv" into the page, one per block of
                // four, rounding up. For example, 10 items give 10/4 = 2 blocks plus 1 for the
                // remainder, so 3 inserts and 13 rows. Each insert goes at a random offset 0..3
                // inside its block, capped at the current size so add never goes past the end.
                // Earlier inserts shift the later positions. Pages with fewer than 3 items get no
                // placeholders.
                val count = data.goods_list.size % 4
                var moduleCount = data.goods_list.size / 4
                if (count > 0) {
                    moduleCount += 1
                }
                // The size test runs before any insert, so moduleCount comes from the server's
                // count alone.
                if (data.goods_list.size >= 3) {
                    for (index in 0 until moduleCount) {
                        // copy makes each placeholder a fresh object based on the first item, with
                        // only goods_type changed.
                        data.goods_list.add(
                            ((0..3).random() + 4 * index).coerceAtMost(data.goods_list.size),
                            data.goods_list[0].copy(goods_type = "adv")
                        )
                    }
                }
                // Placeholders go into this page's list before it is set or appended, so each page
                // carries its own.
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
            // The header is rebuilt on every response, later pages included. Removing the old one
            // first keeps exactly one header, with hot goods and community shops from the latest
            // response.
            localGoodsAdapter.removeAllHeaderView()
            val header = layoutInflater.inflate(
                R.layout.local_goods_header,
                home_product_rv,
                false
            )
            localGoodsAdapter.addHeaderView(header)
            //热销商品
            val hotgoods_rv = header.findViewById<RecyclerView>(R.id.hotgoods_rv)
            // Hot goods show in three columns through a new adapter each time the header is built.
            hotgoods_rv.layoutManager = GridLayoutManager(requireActivity(), 3)
            val localHotGoodsAdapter = LocalHotGoodsAdapter()
            hotgoods_rv.adapter = localHotGoodsAdapter
            localHotGoodsAdapter.setList(data.hotgoods_list)
            // Same routing as localGoodsAdapter: "1", "4", "5", and a toast for items with no
            // source.
            localHotGoodsAdapter.setOnItemClickListener { _, _, position ->
                when (localHotGoodsAdapter.data[position].is_pay) {
                    "1" -> {
                        val intent = Intent(requireActivity(), ProductDetailsActivity::class.java)
                        intent.putExtra("goodsId", localHotGoodsAdapter.data[position].goods_id)
                        startActivity(intent)
                    }
                    "4" -> {
                        val intent =
                            Intent(requireActivity(), DiscountDetailsActivity::class.java)
                        intent.putExtra("goodsId", localHotGoodsAdapter.data[position].goods_id)
                        startActivity(intent)
                    }
                    "5" -> {
                        startActivity(
                            Intent(
                                requireActivity(),
                                ShopDetailsTwoActivity::class.java
                            ).putExtra(
                                "shop_id", localHotGoodsAdapter.data[position].shop_id
                            )
                        )
                    }
                    else -> {
                        if (localHotGoodsAdapter.data[position].source.isNullOrEmpty()) {
                            Toast.makeText(requireActivity(), "商品异常", Toast.LENGTH_SHORT).show()
                        } else {
                            val intent =
                                Intent(requireActivity(), WholeNetworkDetailsActivity::class.java)
                            intent.putExtra("goodsId", localHotGoodsAdapter.data[position].goods_id)
                            intent.putExtra("source", localHotGoodsAdapter.data[position].source)
                            startActivity(intent)
                        }
                    }
                }
            }
            //社区商家
            val community_rv = header.findViewById<RecyclerView>(R.id.community_rv)
            community_rv.layoutManager = GridLayoutManager(requireActivity(), 3)
            val localCommunityAdapter = LocalCommunityAdapter(data.community_list)
            community_rv.adapter = localCommunityAdapter
            // A community tap always opens the shop page by shop_id, without the login check the
            // local_rv list uses.
            localCommunityAdapter.setOnItemClickListener { _, _, position ->
                startActivity(
                    Intent(
                        requireActivity(),
                        ShopDetailsTwoActivity::class.java
                    ).putExtra(
                        "shop_id", localCommunityAdapter.data[position].shop_id
                    )
                )
            }
            //更多商家
            header.findViewById<TextView>(R.id.more_shop).setOnClickListener {
                // Selects tab index 1, the position where showLocalTab inserts 社区商家.
                dsltab.setCurrentItem(1)
            }
        }

    }

    // Single entry point for loading a page. It reads page, categoryId and sortType as they are
    // now, so callers set those fields first.
    fun refreshData() {
        if (isLocal) {
            // When the stored location_lng string is empty, no request is sent. The EVENT_LOCATION
            // event calls this again once a location is stored.
            if (!TextUtils.isEmpty(MKUtils.decodeString("location_lng").toString())) {
                mPresenter!!.getLocal(page, categoryId, sortType!!)
            }
        } else {
            // The non-local request passes "" as its third argument and adds the mode code and
            // discount flag. sortType!! throws if a tab left it null.
            mPresenter!!.getData(page, categoryId, "", isPay, sortType!!,isDiscount)
        }
    }

    // Builds the local tab bar once per mode. Four fixed tabs are inserted at indexes 0..3 (推荐
    // "all_sort", 社区商家 "", 最值 "worth_sort", 最省 "save_sort"), and the server's categories follow
    // from index 4.
    override fun showLocalTab(data: MutableList<ResultData.CategoryList>) {
        if (isFirst) {
            dsltab.removeAllViews()
            data.add(0, ResultData.CategoryList("", "推荐", "all_sort"))
            data.add(1, ResultData.CategoryList("", "社区商家", ""))
            data.add(2, ResultData.CategoryList("", "最值", "worth_sort"))
            data.add(3, ResultData.CategoryList("", "最省", "save_sort"))
            for (clas in data) {
                val view = TextView(requireActivity())
                view.gravity = Gravity.CENTER
                view.text = clas.category_name
                // Three fixed tabs get a leading icon with a 10dp gap, found by comparing the
                // label text.
                if (clas.category_name == "社区商家") {
                    val nav_up = resources.getDrawable(R.drawable.nearby_icon, null)
                    /// 这一步必须要做,否则不会显示.
                    nav_up.setBounds(0, 0, nav_up!!.minimumWidth, nav_up.minimumHeight)
                    view.compoundDrawablePadding = 10f.dp2px()
                    view.setCompoundDrawables(nav_up, null, null, null)
                }
                if (clas.category_name == "最值") {
                    val nav_up = resources.getDrawable(R.drawable.fabulous_icon, null)
                    /// 这一步必须要做,否则不会显示.
                    nav_up.setBounds(0, 0, nav_up!!.minimumWidth, nav_up.minimumHeight)
                    view.compoundDrawablePadding = 10f.dp2px()
                    view.setCompoundDrawables(nav_up, null, null, null)
                }
                if (clas.category_name == "最省") {
                    val nav_up = resources.getDrawable(R.drawable.discount_icon, null)
                    /// 这一步必须要做,否则不会显示.
                    nav_up.setBounds(0, 0, nav_up!!.minimumWidth, nav_up.minimumHeight)
                    view.compoundDrawablePadding = 10f.dp2px()
                    view.setCompoundDrawables(nav_up, null, null, null)
                }
                view.setPadding(50, 0, 50, 0)
                dsltab.addView(view)
            }
            // The first tab's values become the current state without triggering the select
            // listener.
            categoryId = data[0].category_id
            sortType = data[0].sort
            dsltab.configTabLayoutConfig {
                // The listener keeps this data list, fixed tabs included, so selected indexes map
                // straight into it.
                this.setOnSelectIndexChange { fromIndex, selectIndexList, reselect, fromUser ->
                    categoryId = data[selectIndexList.first()].category_id
                    // A null or empty sort becomes "", the value showLocal reads as the shop list.
                    sortType =
                        if (data[selectIndexList.first()].sort.isNullOrEmpty()) "" else data[selectIndexList.first()].sort
                    if (isLocal)
                        // Only the list of the current mode is cleared before reloading: the shop
                        // list in local mode, the goods list otherwise.
                        localAdapter.setList(null)
                    else
                        adapter?.setList(null)
                    // Index 1 is 社区商家, which shows local_rv. Every other tab shows the product
                    // grid.
                    if (selectIndexList.first() == 1) {
                        home_product_rv.visibility = View.GONE
                        local_rv.visibility = View.VISIBLE
                    } else {
                        home_product_rv.visibility = View.VISIBLE
                        local_rv.visibility = View.GONE
                    }
                    page = 1
                    refreshData()
                }
            }
        }
        // Cleared even when nothing was built, so later category responses leave the bar alone
        // until a mode button sets isFirst again.
        isFirst = false
    }

    // Stores the version data first, then reads the new version back from storage to pass it on.
    // Any exception from the update flow is caught and dropped.
    override fun showUpdateVersion(versionbean: VersionBean) {
        MKUtils.encode("update_apk", versionbean.apk_url)
        MKUtils.encode("update_descri", versionbean.update_description)
        MKUtils.encode("update_new_version", versionbean.new_version)
        MKUtils.encode("update_apksize", versionbean.apk_size)

        // Only is_update == 1 starts an update. force_update == 1 makes it forced.
        if (versionbean.is_update == 1) {
            try {
                activity?.let {
                    MKUtils.decodeString("update_new_version")?.let { versionName ->
                        UpdateUtils.update(
                            versionbean.force_update == 1,
                            it, 2,
                            versionName
                        )
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    // Refresh restarts at page 1 of whatever mode and tab are current.
    private fun initRefreshLayout() {
        val darkColor = Color.rgb(67, 100, 216)
        home_smart_layout.setColorSchemeColors(darkColor)
        home_smart_layout.setOnRefreshListener {
            page = 1
            // Automatic load-more is turned off on all three adapters before the reload.
            adapter?.loadMoreModule?.isEnableLoadMore = false
            localGoodsAdapter.loadMoreModule.isEnableLoadMore = false
            localAdapter.loadMoreModule.isEnableLoadMore = false
            refreshData()
        }
    }

    // The GoodsAdapter listener goes through loadMore, and the two local adapters repeat the same
    // page++ and refreshData inline. All three load automatically but only once their content
    // fills the screen.
    private fun initLoadMore() {
        adapter?.loadMoreModule?.setOnLoadMoreListener {
           loadMore()
        }
        adapter?.loadMoreModule?.isAutoLoadMore = true//自动加载
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false//内容不满一页时不开启加载更多

        localGoodsAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
           refreshData()
        }
        localGoodsAdapter.loadMoreModule.isAutoLoadMore = true//自动加载更多
        localGoodsAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false//内容不满一页时不开启加载更多

        localAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
            refreshData()
        }
        localAdapter.loadMoreModule.isAutoLoadMore = true//自动加载更多
        localAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false//内容不满一页时不开启加载更多
    }

    // page is raised before the request, so the response arrives with page > 1 and the show
    // methods append rather than replace.
    private fun loadMore(){
        page++
        refreshData()
    }

    private fun initBanner() {
    }

    private fun initBanner1() {
    }

    // Builds the tab bar for the non-local modes: three fixed tabs (推荐 "all", 最热 "sales", 最新
    // "new") before the server's classes. Like showLocalTab, it builds only while isFirst is true.
    override fun showTab(classes: MutableList<ResultData.Clas>) {

        if (isFirst) {
            dsltab.removeAllViews()
            classes.add(0, ResultData.Clas("", "推荐", "all"))
            classes.add(1, ResultData.Clas("", "最热", "sales"))
            classes.add(2, ResultData.Clas("", "最新", "new"))
            for (clas in classes) {
                val view = TextView(requireActivity())
                view.gravity = Gravity.CENTER
                view.text = clas.name
                if (clas.name == "最热") {

                    val nav_up = resources.getDrawable(R.drawable.hottest_icon, null)
                    /// 这一步必须要做,否则不会显示.
                    nav_up.setBounds(0, 0, nav_up!!.minimumWidth, nav_up.minimumHeight)
                    view.compoundDrawablePadding = 10f.dp2px()
                    view.setCompoundDrawables(nav_up, null, null, null)
                }
                if (clas.name == "最新") {
                    val nav_up = resources.getDrawable(R.drawable.newest_icon, null)
                    /// 这一步必须要做,否则不会显示.
                    nav_up.setBounds(0, 0, nav_up!!.minimumWidth, nav_up.minimumHeight)
                    view.compoundDrawablePadding = 10f.dp2px()
                    view.setCompoundDrawables(nav_up, null, null, null)
                }
                view.setPadding(50, 0, 50, 0)
                dsltab.addView(view)

            }
            categoryId = classes[0].category_id
            // !! throws if the first tab's sortType is null. The fixed 推荐 entry always supplies
            // "all".
            sortType = classes[0].sortType!!
            dsltab.configTabLayoutConfig {
                this.setOnSelectIndexChange { fromIndex, selectIndexList, reselect, fromUser ->
                    categoryId = classes[selectIndexList.first()].category_id
                    // Unlike showLocalTab, selection here never switches between local_rv and the
                    // grid. The next response decides the view.
                    sortType =
                        if (classes[selectIndexList.first()].sortType.isNullOrEmpty()) "" else classes[selectIndexList.first()].sortType
                    if (isLocal)
                        localAdapter.setList(null)
                    else
                        adapter?.setList(null)

                    page = 1
                    refreshData()
                }
            }
        }
        isFirst = false
    }

    override fun setClassification(data: MallClassificationBean) {
    }

    override fun setProductList(productBean: ProductBean) {
    }

    // Handles one page of a non-local mode. It always shows the grid, hides the shop list, drops
    // the local goods header and puts GoodsAdapter back if local goods was installed.
    override fun showData(data: ResultData.Goods) {
        home_smart_layout.isRefreshing = false
        home_product_rv.visibility = View.VISIBLE
        localGoodsAdapter.removeAllHeaderView()
        local_rv.visibility = View.GONE
        if (home_product_rv.adapter != adapter) {
            home_product_rv.layoutManager = GridLayoutManager(requireActivity(), 2)
            home_product_rv.adapter = adapter
        }
        // In non-local results the page count comes from last_page.
        this.totalPage = data.last_page
        if (data.data.isNullOrEmpty()) {
            // An empty first page shows the empty view. An empty later page keeps the rows already
            // shown but still updates the load-more state below.
            if (page == 1) {
                val view =
                    layoutInflater.inflate(R.layout.emptyview, home_product_rv, false)
                view.findViewById<TextView>(R.id.text).text = "暂时没有相关商品～"
                adapter?.setEmptyView(view)
                adapter?.setList(null)
            }
        } else {
            // Same placeholder splicing as for local goods, but each insert is a DataX of zeros
            // and empty strings apart from goods_type "adv".
            val count = data.data.size % 4
            var moduleCount = data.data.size / 4
            if (count > 0) {
                moduleCount += 1
            }
            if (data.data.size >= 3) {
                for (index in 0 until moduleCount) {
                    data.data.add(
                        ((0..3).random() + 4 * index).coerceAtMost(data.data.size),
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
            if (page == 1) {
                adapter?.setList(data.data)
            } else {
                adapter?.addData(data.data)
            }
        }

        // For example, last_page 1 ends loading after the first page, so no further request is
        // made.
        if (page >= totalPage) {
            adapter?.loadMoreModule?.loadMoreEnd()
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    // The five mode buttons share the same steps. Each sets isFirst so the next tab response
    // rebuilds dsltab, sets the mode flags, moves the underline, restarts at page 1 on the first
    // tab and reloads. type1 and type2 set the same state and differ only in which line they show.
    override fun onClick(v: View) {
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
        } else if (v == type2_layout) {
            isFirst = true
            isDiscount = false
            isLocal = false
            resetLine()
            type2_line.visibility = View.VISIBLE
            isPay = 2
            page = 1
            categoryId = ""
            sortType = "all"
            refreshData()
        } else if (v == type3_layout) {
            isFirst = true
            isDiscount = true
            isLocal = false
            resetLine()
            type3_line.visibility = View.VISIBLE
            isPay = 4
            page = 1
            categoryId = ""
            sortType = "all"
            refreshData()
        } else if (v == type4_layout) {
            isFirst = true
            isDiscount = false
            isLocal = true
            resetLine()
            type4_line.visibility = View.VISIBLE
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
            isPay = 1
            page = 1
            categoryId = ""
            sortType = "all"
            refreshData()
        } else if (v == home_user_iv) {
            // Only the avatar is guarded against fast double taps.
            if (ClickUtils.isFastDoubleClick())
                return
            if (!WhenEarnApplication.isLogin) {
                WXEntryActivity().loginWeixin()
            } else {
                // Logged-in users are sent to tab "4" through the tab-change event, which this
                // fragment also receives and handles by showing home_test.
                EventBusUtils.post(EventMessage("EVENT_CHANGE_TAB","4"))
            }
        } else if (v == home_life_recommend_btn) {
            EventBusUtils.post(EventMessage("EVENT_CHANGE_TAB", "1"))
        } else if (v == home_task_recommend_btn) {
            EventBusUtils.post(EventMessage("EVENT_CHANGE_TAB", "2"))
        } else if (v == home_everyday_welfare) {
            if (WhenEarnApplication.isLogin) {
                EventBusUtils.post(EventMessage("EVENT_CHANGE_TAB", "2"))
            } else {
                WXEntryActivity().loginWeixin()
            }
        } else if (v == home_task_hall) {
            if (WhenEarnApplication.isLogin) {
                EventBusUtils.post(EventMessage("EVENT_CHANGE_TAB", "1"))
            } else {
                WXEntryActivity().loginWeixin()
            }
        } else if (v == home_shopping_mall) {
            EventBusUtils.post(EventMessage("EVENT_CHANGE_TAB", "3"))
        } else if (v == home_qr_code_btn) {
            if (!WhenEarnApplication.isLogin) {
                WXEntryActivity().loginWeixin()
            } else {
                // The scanner's answer arrives in onActivityResult under RQ_CODE.
                startActivityForResult(Intent(requireContext(),CaptureActivity::class.java),RQ_CODE)
            }
        } else if (v == home_test) {
            context?.startActivity(
                Intent(
                    requireContext(),
                    LoginActivity::class.java
                ).putExtra("type", "login")
            )
        }
    }

    // resultCode is not checked. Any returned intent for RQ_CODE is parsed as a URI.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RQ_CODE && data != null) {
            val uri = Uri.parse(data.getStringExtra(SCAN_RESULT))
            // Only URIs with this host are handled. The dt and macno query values are passed on
            // unchanged.
            if (uri.host == "device.example") {
                val dt = uri.getQueryParameter("dt").toString()
                val macno = uri.getQueryParameter("macno").toString()
                // dt "1", "2" and "5" open PointExchangeActivity, "3" and "4" open
                // ProductRangesActivity, and any other value does nothing.
                when (dt) {
                    "1", "2", "5" -> {
                        startActivity(
                            Intent(
                                requireContext(),
                                PointExchangeActivity::class.java
                            ).putExtra("dt", dt).putExtra("macno",macno)
                        )
                    }
                    "3", "4" -> {
                        startActivity(
                            Intent(
                                requireContext(),
                                ProductRangesActivity::class.java
                            ).putExtra("dt", dt).putExtra("macno",macno)
                        )
                    }
                }
            }
        }
    }

    // INVISIBLE rather than GONE keeps each underline's space, so the button row does not shift
    // when the selection moves.
    private fun resetLine() {
        type1_line.visibility = View.INVISIBLE
        type2_line.visibility = View.INVISIBLE
        type3_line.visibility = View.INVISIBLE
        type4_line.visibility = View.INVISIBLE
        type5_line.visibility = View.INVISIBLE
    }

    // Also stops the refresh spinner, so an error message does not leave it spinning.
    override fun showToast(msg: String) {
        home_smart_layout.isRefreshing = false
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
    }

    // Runs the base class handling first, then shows the message as a short toast.
    override fun showMsg(msg: String) {
        super.showMsg(msg)
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
    }

}
