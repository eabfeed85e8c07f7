/*
 * Lists comments with the user name, content, update time and a round avatar. Implementing
 * LoadMoreModule lets the base adapter provide load-more paging for this list.
 */
package com.mirevio.whewearn.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData

class CommentAdapter : BaseQuickAdapter<ResultData.CommentBean, BaseViewHolder>(R.layout.item_comment),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ResultData.CommentBean) {

        holder.setText(R.id.user_name,item.user_name)
            .setText(R.id.content,item.content)
            .setText(R.id.updatetime,item.updatetime)
        // CircleCrop is applied as a bitmap transform, so the avatar is drawn round whatever the
        // ImageView's shape.
        Glide.with(context).load(item.head_img).apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.getView(
            R.id.head_img))
    }
}
