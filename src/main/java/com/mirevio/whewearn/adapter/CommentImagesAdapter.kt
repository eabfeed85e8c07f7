/*
 * Shows one comment's image URLs as thumbnails and opens a full-screen viewer over all of them
 * when one is tapped. The suppression lets init assign the library's data directly from the
 * constructor list, and convert and the click handler then read that list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mirevio.whewearn.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData

class CommentImagesAdapter(val list: List<ResultData.CommentListImages>) : BaseQuickAdapter<ResultData.CommentListImages, BaseViewHolder>(R.layout.item_comment_imgs){

    init {
        // The data setter is internal to the adapter library
        data = list as MutableList<ResultData.CommentListImages>
    }

    override fun convert(holder: BaseViewHolder, item: ResultData.CommentListImages) {
        val commentImg=holder.getView<ImageView>(R.id.comment_img)
        Glide.with(context).load(item.image_url).into(commentImg)
        commentImg.setOnClickListener {
            // Rebuilt from the adapter data on each tap, so the viewer pages through every image
            // of the comment in list order.
            var photos: ArrayList<String> = ArrayList()
            data.forEach {
                photos.add(it.image_url)
            }
            XPopup.Builder(context)
                .asImageViewer(
                    commentImg,
                    holder.layoutPosition,
                    photos,
                    { popupView, position ->
                        popupView.updateSrcView(recyclerView.getChildAt(position) as ImageView)
                        popupView.isShowSaveButton(false)
                    },
                    SmartGlideImageLoader()
                    )
                .show()
        }
    }
}
