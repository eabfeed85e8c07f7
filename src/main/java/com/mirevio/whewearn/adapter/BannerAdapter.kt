/*
 * Each banner page is an ImageView from banner_image that fills its parent, is centre-cropped and
 * has its corners rounded by radius. On bind, Glide loads the page's image string into it. Radius
 * stays 0 with the one-argument constructor.
 */
package com.mirevio.whewearn.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.viewholder.ImageHolder
import com.youth.banner.util.BannerUtils

class BannerAdapter : com.youth.banner.adapter.BannerAdapter<String, ImageHolder> {
    private var radius = 0f

    constructor(datas: List<String>) : super(datas) {}
    /**
     * radius must not be null, or the !! throws NullPointerException.
     */
    constructor(datas: List<String>, radius: Float?) : this(datas) {

        this.radius = radius!!
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView =
            BannerUtils.getView(parent, R.layout.banner_image) as ImageView
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams
            .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Rounding is set once when a holder is created, not on every bind.
        BannerUtils.setBannerRound(
            imageView,
            radius
        )
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: String?, position: Int, size: Int) {

        // Glide.with(view) ties the request to the lifecycle of the view's host, so the load stops
        // when that host is destroyed.
        Glide.with(holder.itemView)
            .load(data)
            .into(holder.imageView)
    }
}
