/*
 * Shows a paged list of collected tasks with pull-to-refresh and automatic load-more. Tapping a
 * row opens TaskDetailsActivity, and cancelling a collection asks the presenter to remove it, then
 * reloads from the first page. The page and totalPage fields are shared by the refresh listener,
 * the load-more listener and showData. The listeners set page and call refreshData, and showData
 * uses page to choose between replacing and appending rows, and totalPage to stop load-more.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.TaskCollecAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.TaskCollecContract
import com.mirevio.whewearn.mvp.presenter.TaskCollecPresenter

import kotlinx.android.synthetic.main.activity_task_collec.*

class TaskCollecActivity :
    BaseActivity<TaskCollecContract.View, TaskCollecPresenter>(),
    TaskCollecContract.View {

    // Holds the page last requested; 1 means the response replaces the list instead of appending
    // to it.
    var page: Int = 1

    // Updated from pages.total on every response.
    var totalPage: Int = 1

    val adapter = TaskCollecAdapter()

    override fun createPresenter(): TaskCollecPresenter = TaskCollecPresenter()

    override fun getLayoutId(): Int = R.layout.activity_task_collec


    override fun initView() {
        setTitle("任务收藏", View.VISIBLE)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        initRefreshLayout()
        initLoadMore()
        // Passes the tapped row's id under the key taskId.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, TaskDetailsActivity::class.java)
                    .putExtra("taskId", adapter.data[position].id)
            )
        }
        adapter.setTaskCollecInf(object : TaskCollecAdapter.TaskCollecInf {
            override fun cancelCollec(adv_id: String) {
                mPresenter!!.cancelCollec(adv_id)
            }
        })
    }

    override fun initData() {
        refreshData()
    }

    override fun showData(data: ResultData.TaskCollecResult) {
        // Stops the refresh spinner on every response, whether it came from a refresh or from
        // load-more.
        swipeLayout.isRefreshing = false
        totalPage = data.pages.total

        // An empty first page shows the empty view and clears the rows, while an empty later page
        // leaves the rows already loaded.
        if (data.list == null || data.list!!.isEmpty()) {
            if (page == 1) {
                var emptyView =
                    layoutInflater.inflate(R.layout.emptyview, rv, false)
                emptyView.findViewById<TextView>(R.id.text).text = "暂时没有相关任务～"
                adapter.setEmptyView(emptyView)
                adapter.setList(null)
            }
        } else {
            if (page == 1)
                adapter.setList(data.list)
            else
                adapter.addData(data.list!!)
        }
        // For example, page 3 with total 3 ends load-more, while page 2 with total 3 marks it
        // complete so the next page can load.
        if (page >= totalPage) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun cancelSuccess() {
        showMsg("取消收藏成功")
        // Goes back to page 1 so that the list is replaced and the cancelled task is no longer
        // shown.
        page = 1
        refreshData()
    }

    private fun refreshData() {
        mPresenter!!.getData(page)
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(67, 100, 216))
        swipeLayout.setOnRefreshListener {
            page = 1
            // Turns off load-more while the refresh request is running.
            adapter.loadMoreModule.isEnableLoadMore = false
            refreshData()
        }
    }

    private fun initLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The page count goes up before the request, so showData appends the result because
            // page is above 1.
            page++
            refreshData()
        }
        adapter.loadMoreModule.isAutoLoadMore = true
        // Load-more does not fire when the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    // Runs the base handling first, then also shows the message as a toast.
    override fun showMsg(msg: String) {
        super.showMsg(msg)

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

}
