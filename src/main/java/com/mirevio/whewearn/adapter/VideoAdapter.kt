/*
 * Fills each video list row from its item: the type name and info go into two TextViews, and Glide
 * loads the item's image with GlideRoundTransform(10) applied.
 */
package com.mirevio.whewearn.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.glide.GlideRoundTransform

class VideoAdapter : BaseQuickAdapter<ResultData.VideoDataSubListItem, BaseViewHolder>(R.layout.item_video) {
    override fun convert(holder: BaseViewHolder, item: ResultData.VideoDataSubListItem) {
        holder.setText(R.id.item_video_type_name, item.type_name)
            .setText(R.id.item_video_info, item.info)
        Glide.with(context).load(item.img).transform(GlideRoundTransform(10)).into(holder.getView(R.id.item_video_img))
    }
}
