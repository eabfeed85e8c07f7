/*
 * Binds product comments, showing the commenter's nickname, circle-cropped avatar, text, creation
 * time and a star rating derived from the score. The file-level suppression lets the init block
 * assign the adapter's data property directly, so the caller's list itself backs the rows.
 */
@file:Suppress("INVISIBLE_SETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mirevio.whewearn.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.widget.MyRatingBar

class ProductDetailsCommentAdapter(val list: MutableList<ResultData.CommentRows>) :
    BaseQuickAdapter<ResultData.CommentRows, BaseViewHolder>(R.layout.item_product_details_comment) {

    init {
        data = list
    }

    override fun convert(holder: BaseViewHolder, item: ResultData.CommentRows) {
        holder.setText(R.id.nick_name, item.user.nick_name)
            .setText(R.id.content, item.content)
            .setText(R.id.create_time, item.create_time)
        Glide.with(context).load(item.user.avatar_url).apply(
            RequestOptions.bitmapTransform(
                CircleCrop()
            )
        ).into(holder.getView<ImageView>(R.id.avatar_url))
        val view = holder.getView<MyRatingBar>(R.id.score_rating)
        // Score maps to stars: 10 gives 5, 20 gives 3, and any other value, such as 0 or 30, gives
        // 1.
        view.setStar(if (item.score == 10) 5f else if (item.score == 20) 3f else 1f)
    }
}
