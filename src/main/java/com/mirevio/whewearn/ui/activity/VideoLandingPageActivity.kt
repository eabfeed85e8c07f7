/*
 * Shows two lists of membership items in a two-column grid, with two tabs that switch between
 * them. initData asks the presenter for the data, and showData keeps it, fills the adapter with
 * the first list and attaches the grid. Each tab handler swaps the adapter between data.get(0) and
 * data.get(1), and the type field records the visible tab so a repeated tap does nothing. Tapping
 * an item opens VideoVIPDetailsActivity with that item's type.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.VideoAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.VideoLandingPageContract
import com.mirevio.whewearn.mvp.presenter.VideoLandingPagePresenter

import kotlinx.android.synthetic.main.activity_video_landing_page.*

class VideoLandingPageActivity :
    BaseActivity<VideoLandingPageContract.View, VideoLandingPagePresenter>(),
    VideoLandingPageContract.View {
    var adapter: VideoAdapter? = null
    var data: ResultData.VideoData? = null
    // Set to 1 for the first list and 2 for the second. initData resets it to 1 to match the list
    // that showData displays first.
    var type = 1
    override fun initView() {
        setTitle("影音会员", View.VISIBLE);

        adapter = VideoAdapter()
        ll_video.setOnClickListener { v ->
            if (type == 1) return@setOnClickListener
            type = 1
            ll_video_line.visibility = View.VISIBLE
            ll_music_line.visibility = View.INVISIBLE
            img_title.setImageResource(R.drawable.video_text)
            adapter?.data = data?.get(0)!!
            adapter?.notifyDataSetChanged()
        }
        ll_music.setOnClickListener {

            // Before showData has run there is no music list to show.
            if (type == 2 || data == null) return@setOnClickListener
            type = 2
            ll_video_line.visibility = View.INVISIBLE
            ll_music_line.visibility = View.VISIBLE
            img_title.setImageResource(R.drawable.music_text)
            adapter?.data = data?.get(1)!!
            adapter?.notifyDataSetChanged()
        }

        (adapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            startActivity(
                Intent(
                    this,
                    VideoVIPDetailsActivity::class.java
                ).putExtra("type", adapter?.data?.get(i)?.type)
            )
        })
    }

    override fun initData() {
        type = 1
        mPresenter!!.getData()
    }

    override fun createPresenter(): VideoLandingPagePresenter {
        return VideoLandingPagePresenter()
    }

    override fun showData(data: ResultData.VideoData) {
        this.data = data
        // The layout manager and adapter are attached only once data arrives, so the grid stays
        // empty until then.
        video_rv.layoutManager = GridLayoutManager(this, 2)
        adapter?.data = data.get(0)
        video_rv.adapter = adapter


    }

    override fun showMsg(msg: String) {
        super.showMsg(msg)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_landing_page
    }
}
