/*
 * Shows a paged record list of one of two kinds, chosen by the TYPE extra, inside a
 * SmartRefreshLayout with pull-to-refresh and load-more. initData and both gestures call the
 * presenter's getIntegralRecord with TYPE and PAGE. The presenter delivers each page to
 * setRecordList, which reads the page number from the response to decide whether to replace or
 * append rows. The list field is shared with the adapter, so appending to it and then notifying
 * the adapter updates the rows.
 */
package com.mirevio.whewearn.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.IntegralRecordAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.IntegralRecordBean
import com.mirevio.whewearn.bean.IntegralRecordItem
import com.mirevio.whewearn.mvp.contract.IntegralRecordContract
import com.mirevio.whewearn.mvp.presenter.IntegralRecordPresenter
import com.mirevio.whewearn.utils.MKUtils
import kotlinx.android.synthetic.main.activity_integral_record.*

class IntegralRecordActivity :
    BaseActivity<IntegralRecordContract.View, IntegralRecordContract.Presenter>(),
    IntegralRecordContract.View,
    OnRefreshListener, OnLoadMoreListener {
    // Created only when a non-empty first page arrives; appends on later pages go through it.
    private lateinit var integralRecordAdapter: IntegralRecordAdapter
    private var TYPE = "1"//type 1=获取智享豆记录，2=获取积分记录
    private var PAGE = 1
    // Backing list handed to the adapter and changed in place.
    private val list: MutableList<IntegralRecordItem> = ArrayList()
    override fun createPresenter(): IntegralRecordPresenter {
        return IntegralRecordPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_record
    }

    override fun initView() {
        // A missing extra becomes the string "null", which takes the else branch and is also what
        // gets sent to the presenter.
        TYPE = intent.getStringExtra("TYPE").toString()//1为智享豆记录，2为积分记录
        if (TYPE == "1") {
            setTitle("智享豆记录", View.VISIBLE)
            // If a value is stored under the title key, the runnable is posted with that value as
            // its delay.
            MKUtils.decodeLong("智享豆记录").let { sp_time ->
                if (sp_time != null) {
                    handler.postDelayed(runnable, sp_time)
                }
            }
        } else {
            setTitle("积分记录", View.VISIBLE)
            MKUtils.decodeLong("积分记录").let { sp_time ->
                if (sp_time != null) {
                    handler.postDelayed(runnable, sp_time)
                }
            }
        }
        integral_record_sr.setOnRefreshListener(this)
        integral_record_sr.setOnLoadMoreListener(this)
    }

    override fun initData() {
        mPresenter!!.getIntegralRecord(TYPE, PAGE)
    }

    override fun setRecordList(integralRecordBean: IntegralRecordBean) {
        // Branches on the page number in the response, not on PAGE: "1" ends the refresh
        // animation, and any other value ends load-more.
        if (integralRecordBean.pages.page == "1") {
            integral_record_sr.finishRefresh(true)
        } else {
            integral_record_sr.finishLoadMore(true)
        }

        if (integralRecordBean.pages.page == "1") {
            // An empty first page shows the empty layout without clearing the old rows; a
            // non-empty one replaces the list and builds a new adapter.
            if (integralRecordBean.list.isEmpty()) {
                integral_empty_layout.visibility = View.VISIBLE
            } else {
                integral_empty_layout.visibility = View.GONE
                list.clear()
                list.addAll(integralRecordBean.list)
                integral_record_rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                integralRecordAdapter = IntegralRecordAdapter(this, list)
                integral_record_rv.adapter = integralRecordAdapter
            }
        } else {
            // An empty later page stops load-more for good; otherwise the rows are appended and
            // the whole adapter is redrawn.
            if (integralRecordBean.list.isEmpty()) {
                integral_record_sr.finishLoadMoreWithNoMoreData()
            } else {
                list.addAll(integralRecordBean.list)
                integralRecordAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 sends the response down setRecordList's replace path.
        PAGE = 1
        mPresenter!!.getIntegralRecord(TYPE, PAGE)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request, so PAGE always names the page last asked for.
        PAGE++
        mPresenter!!.getIntegralRecord(TYPE, PAGE)
    }
}
