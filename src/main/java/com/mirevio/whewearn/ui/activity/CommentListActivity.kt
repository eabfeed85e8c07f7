/*
 * Shows one goods item's reviews in a paged list, with tabs that filter by score. initData reads
 * the goods id, asks the presenter for the per-score totals, and loads the first page.
 * showCommentTotal builds the tabs, and picking one changes scoreType and reloads from page 1.
 * Pull-to-refresh resets page to 1, and scrolling to the end increments it. showCommentList
 * replaces the items for page 1, appends them for later pages, and ends load-more once page
 * reaches the last page.
 */
package com.mirevio.whewearn.ui.activity

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.CommentListAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.CommentListContract
import com.mirevio.whewearn.mvp.presenter.CommentListPresenter

import kotlinx.android.synthetic.main.activity_comment_list.*

class CommentListActivity : BaseActivity<CommentListContract.View,CommentListPresenter>(), CommentListContract.View{
    var goodsId: String? = ""
    // -1 means no score filter, and tab indexes 1 to 3 set it to 10, 20 or 30.
    var scoreType = -1
    var page: Int = 1
    // Copied from last_page of each response and compared with page to decide whether more can
    // load.
    var totalPage:Int = 1
    val adapter = CommentListAdapter()


    override fun createPresenter(): CommentListPresenter {
        return CommentListPresenter()
    }

    override fun initView() {
        setTitle("商品评价页", View.VISIBLE)
        initRefreshLayout()
        initLoadMore()
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    override fun initData() {
        // Without the extra, goodsId is null, so no totals are requested, and refreshData sends an
        // empty id.
        goodsId = intent.getStringExtra("goodsId")
        goodsId?.let { mPresenter?.getCommentTotal(it) }
        refreshData()
    }

    // The tabs' index order is the order of addView below, and the selection mapping relies on it.
    override fun showCommentTotal(result: ResultData.Total) {
        val allTv = TextView(this)
        allTv.gravity = Gravity.CENTER
        allTv.text = "全部（${result.all}）"
        dsltab.addView(allTv)
        val praiseTv = TextView(this)
        praiseTv.gravity = Gravity.CENTER
        praiseTv.text = "好评（${result.praise}）"
        dsltab.addView(praiseTv)
        val commentTv = TextView(this)
        commentTv.gravity = Gravity.CENTER
        commentTv.text = "中评（${result.review}）"
        dsltab.addView(commentTv)
        val negativeCommentTv = TextView(this)
        negativeCommentTv.gravity = Gravity.CENTER
        negativeCommentTv.text = "差评（${result.negative}）"
        dsltab.addView(negativeCommentTv)

        dsltab.configTabLayoutConfig {
            setOnSelectIndexChange { fromIndex, selectIndexList, reselect, fromClick ->
                scoreType = when (selectIndexList.first()) {
                    1->10
                    2->20
                    3->30
                    else->-1
                }
                page = 1
                refreshData()
            }
        }
    }

    override fun showCommentList(result: ResultData.CommentList) {
        // Stops the refresh spinner for any response, with or without data.
        swipeLayout.isRefreshing = false
        totalPage = result.last_page
        if (result.data.isNullOrEmpty()) {
            // An empty later page leaves the loaded items untouched, so only page 1 can show the
            // empty view.
            if (page == 1) {
                val emptyView = layoutInflater.inflate(R.layout.emptyview, rv, false)
                emptyView.findViewById<TextView>(R.id.text).text = "暂时没有相关评论～"
                adapter.setEmptyView(emptyView)
                // Clearing the items lets the empty view set above appear.
                adapter.setList(null)
            }
        } else {
            if (page == 1) {
                adapter.setList(result.data)
            } else {
                adapter.addData(result.data)
            }
        }

        // For example, with last_page 3, page 3 ends load-more while page 2 completes it so the
        // next scroll loads page 3; with last_page 0, page 1 already ends it.
        if (page>=totalPage){
            adapter.loadMoreModule.loadMoreEnd()
        }else{
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    // Reads the page and scoreType fields, so callers set both before calling this. Without a
    // goodsId extra, an empty id is sent.
    fun refreshData() {
        mPresenter?.getCommentList(goodsId ?: "", page, scoreType)
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(67, 100, 216))
        swipeLayout.setOnRefreshListener {
            page = 1
            // Turns load-more off, so no next-page load starts while page 1 is reloaded.
            adapter.loadMoreModule.isEnableLoadMore = false
            refreshData()
        }
    }

    private fun initLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The page number rises before the request, and showCommentList then treats the result
            // as an appended page.
            page ++
            refreshData()
        }
        adapter.loadMoreModule.isAutoLoadMore = true
        // Load-more does not fire while the list is too short to fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_list
    }
}
