/*
 * Renders paged comment rows, each with the author name, content, time, a circle-cropped avatar, a
 * star rating taken from the score code and an optional three-column grid of the comment's images.
 * LoadMoreModule enables the adapter library's load-more handling for appending pages.
 */
package com.mirevio.whewearn.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.widget.MyRatingBar

class CommentListAdapter : BaseQuickAdapter<ResultData.CommentListData,BaseViewHolder>(R.layout.item_commentlist),LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: ResultData.CommentListData) {
        holder.setText(R.id.nick_name,item.user.nick_name)
            .setText(R.id.content,item.content)
            .setText(R.id.create_time,item.create_time)
        Glide.with(context).load(item.user.avatar_url)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.getView(R.id.avatar_url))
        val scoreRating=holder.getView<MyRatingBar>(R.id.score_rating)
        // Only two codes are mapped: 10 shows 5 stars and 20 shows 3. Any other code, for example
        // 30 or 0, shows 1.
        when(item.score){
            10->scoreRating.setStar(5f)
            20->scoreRating.setStar(3f)
            else->scoreRating.setStar(1f)
        }

        val itemImages=holder.getView<RecyclerView>(R.id.comment_imgs_rv)
        // A null or empty image list hides the grid. Otherwise each bind installs a fresh layout
        // manager and CommentImagesAdapter, so a recycled row shows only this comment's images.
        if (item.images.isNullOrEmpty()){
            itemImages.visibility=View.GONE
        }else{
            itemImages.visibility=View.VISIBLE
            itemImages.layoutManager=GridLayoutManager(context,3)
            itemImages.adapter=CommentImagesAdapter(item.images)
        }

    }
}
