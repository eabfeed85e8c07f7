/*
 * Shows one image in a PhotoView, loaded with Glide from the "image" intent extra; tapping the
 * view closes the activity. It uses EmptyPresenter and loads no data.
 */
package com.mirevio.whewearn.ui.activity

import android.view.View

import com.bumptech.glide.Glide
import com.lxj.xpopup.photoview.PhotoView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.mvp.contract.EmptyContract
import com.mirevio.whewearn.mvp.presenter.EmptyPresenter

class PhotoViewActivity: BaseActivity<EmptyContract.View, EmptyContract.Presenter>(), EmptyContract.View, View.OnClickListener{
    override fun createPresenter(): EmptyPresenter? {
        return EmptyPresenter()
    }

    override fun initView() {
        val photoView: PhotoView = findViewById(R.id.photo_view)
        photoView.setOnClickListener(this)
        // A missing extra becomes the text "null" through toString(), and that text is what Glide
        // is asked to load.
        Glide.with(this).load(intent.getStringExtra("image").toString()).into(photoView)
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_view
    }

    override fun onClick(v: View?) {
        return finish()
    }
}
