/*
 * Shows paged comments for one goods item and lets the user post a new one. page holds the page
 * being requested: pull-to-refresh and a successful post reset it to 1, and the load-more listener
 * increments it. showData replaces the list for page 1 and appends for later pages. It then
 * compares page with the total from the response to decide whether more pages can be loaded.
 */
package com.mirevio.whewearn.ui.activity.mall

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.CommentAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.CommentContract
import com.mirevio.whewearn.mvp.presenter.CommentPresenter

class CommentActivity : BaseActivity<CommentContract.View,CommentPresenter>(), CommentContract.View {

    override fun createPresenter() = CommentPresenter()

    override fun getLayoutId(): Int = R.layout.activity_comment

    /**
     * Must arrive as the "goodsId" extra, because refreshData dereferences it with !!.
     */
    var goodsId: String?=null
    var adapter: CommentAdapter?=null
    var page=1
    var totalPage=1

    override fun initView() {
        setTitle("评论页", View.VISIBLE)

        findViewById<RecyclerView>(R.id.comment_rv).layoutManager=LinearLayoutManager(this)
        adapter=CommentAdapter()
        findViewById<RecyclerView>(R.id.comment_rv).adapter=adapter
        initRefreshLayout()
        initLoadMore()

        findViewById<TextView>(R.id.send).setOnClickListener {
            // Input is trimmed, so whitespace-only text counts as empty and sends no request.
            val content=findViewById<EditText>(R.id.et_content).text.toString().trim()
            if (content.isEmpty()){
                Toast.makeText(this,"请输入评论内容",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            goodsId?.let {
                mPresenter?.commitComment(it,content)
            }
        }
    }

    override fun initData() {
        goodsId=intent.getStringExtra("goodsId")
        refreshData()
    }

    private fun refreshData() {
        mPresenter!!.getData(goodsId!!,page)
    }

    override fun showToast(msg: String) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
    }

    override fun showData(data: ResultData.CommentListResult) {
        // Stops the pull-to-refresh spinner after every response, whether it was a refresh or a
        // load-more.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing=false
        totalPage=data.pages
        // An empty page after the first leaves the rows already shown in place.
        if (data.list.isNullOrEmpty()){
            if (page==1){
                val emptyView= layoutInflater.inflate(R.layout.emptyview,findViewById(R.id.comment_rv),false)
                emptyView.findViewById<TextView>(R.id.text).text="暂时没有相关评论～"
                adapter?.setEmptyView(emptyView)
                adapter?.setList(null)
            }
        }else{
            if(page==1){
                adapter?.setList(data.list)
            }else{
                adapter?.addData(data.list)
            }
        }
        // With pages=3, reaching page 3 calls loadMoreEnd and stops further loading; page 2 calls
        // loadMoreComplete and allows another load.
        if(page>=totalPage){
            adapter?.loadMoreModule?.loadMoreEnd()
        }else{
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun commentSuccess() {
        Toast.makeText(this,"评论成功",Toast.LENGTH_SHORT).show()
        findViewById<EditText>(R.id.et_content).setText("")
        // Reloading from page 1 replaces the whole list rather than appending to it.
        page=1
        refreshData()
    }

    private fun initRefreshLayout(){
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(Color.rgb(67,100,216))
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            page=1
            // Load-more is turned off while page 1 reloads, so a scroll cannot advance page during
            // the refresh.
            adapter?.loadMoreModule?.isEnableLoadMore=false
            refreshData()
        }
    }

    private fun initLoadMore(){
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // page is increased before the request, so showData sees the new value when it chooses
            // between append and end.
            page++
            refreshData()
        }
        adapter?.loadMoreModule?.isAutoLoadMore=true
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage=false//不满一页时不触发加载更多
    }

}
