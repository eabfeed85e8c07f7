/*
 * Searches goods: a typed word or a tapped history entry is sent as "goodsName" to one of three
 * result list activities, picked by the "from" extra. initData reads that extra and binds the
 * history grid, and initView wires the search button. A new word is saved through
 * SearchHistoryUtil before the result list opens, and the grid reloads from it. The grid's item
 * click and the button use the same routing.
 */
package com.mirevio.whewearn.ui.activity.mall

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.SearchHistoryAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.mvp.contract.EmptyContract
import com.mirevio.whewearn.mvp.presenter.EmptyPresenter
import com.mirevio.whewearn.utils.SearchHistoryUtil

class SearchActivity : BaseActivity<EmptyContract.View, EmptyPresenter>(), EmptyContract.View {
    var data:MutableList<String> = mutableListOf<String>()
    val adapter = SearchHistoryAdapter()
    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun initView() {
        setTitle("商品搜索", View.VISIBLE)
        // The history entries show as a grid with three columns.
        findViewById<RecyclerView>(R.id.search_rv).layoutManager = GridLayoutManager(this, 3)
        findViewById<TextView>(R.id.search_bt).setOnClickListener {
            val s = findViewById<EditText>(R.id.search_et).text.toString().trim()
            // An input that is blank after trimming does nothing.
            if (s.isNullOrEmpty())return@setOnClickListener
            if(!data.contains(s)){
                // After saving, the whole list is reloaded from SearchHistoryUtil, so the grid
                // shows the stored order.
                SearchHistoryUtil.savaSearchWord(s)
                adapter.setList(SearchHistoryUtil.getSearchHistory())
                adapter.notifyDataSetChanged()
            }

            // from 1 and 2 each pick their own list; any other value, such as the default 4, opens
            // the discount list.
            when(from){
                1->{startActivity(Intent(this,SearchExchangeGoodsListActivity::class.java).putExtra("goodsName",s))
                }
                2->{
                    startActivity(Intent(this, SearchWholeNetworkGoodsListActivity::class.java).putExtra("goodsName",s))
                }
                else ->{
                    startActivity(Intent(this, SearchDiscountGoodsListActivity::class.java).putExtra("goodsName",s))
                }
            }
        }
    }

    /**
     * Set in initData; a missing extra gives 4, which routes to the discount list.
     */
    var from = 4
    override fun initData() {
        from = intent.getIntExtra("from", 4)
        findViewById<RecyclerView>(R.id.search_rv).adapter = adapter
        adapter.setList(SearchHistoryUtil.getSearchHistory())
        // The lambda's adapter parameter shadows the field; the tapped entry's toString is the
        // search word.
        adapter.setOnItemClickListener { adapter, view, position ->

            when(from){
                1->{
                    startActivity(Intent(this,SearchExchangeGoodsListActivity::class.java).putExtra("goodsName",adapter.data[position].toString()))
                }
                2->{
                    startActivity(Intent(this, SearchWholeNetworkGoodsListActivity::class.java).putExtra("goodsName",adapter.data[position].toString()))
                }
                else ->{
                    startActivity(Intent(this, SearchDiscountGoodsListActivity::class.java).putExtra("goodsName",adapter.data[position].toString()))
                }
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

}
