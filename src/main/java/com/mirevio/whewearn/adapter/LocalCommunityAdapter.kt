/*
 * Shows CommunityList shops in item_local_community rows. BaseQuickAdapter calls convert for each
 * item in data, which is set from the constructor list. convert loads the shop logo through a
 * CornerTransform and writes the name and a combined info line.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mirevio.whewearn.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData.CommunityList
import com.mirevio.whewearn.utils.CornerTransform
import com.mirevio.whewearn.utils.UIUtils

class LocalCommunityAdapter(
        val list: List<CommunityList>
) : BaseQuickAdapter<CommunityList, BaseViewHolder>(R.layout.item_local_community) {
    init {
        // The cast does not copy the list, so the adapter's data and the caller's list are the
        // same object.
        data = list as MutableList<CommunityList>
    }
    override fun convert(holder: BaseViewHolder, item: CommunityList) {
        // The corner radius passed to CornerTransform is UIUtils.px2dp(40).
        val cornerTransform =
                CornerTransform(context, UIUtils.px2dp(40));
        cornerTransform.setExceptCorner(false, false, true, true);
        // skipMemoryCache(true) makes each bind load the logo again instead of reusing a bitmap
        // held in Glide's memory cache.
        Glide.with(context)
                .asBitmap()
                .load(item.logo_img)
                .skipMemoryCache(true)
                .transform(cornerTransform)
                .into(holder.getView(R.id.shopimg))
        // The info line joins the score, "分", the seasonal sales and juli with "|". For example,
        // "4.8", "120" and "1.2km" give "4.8分|季售120|1.2km".
        holder.setText(R.id.shopname,item.shopname)
                .setText(R.id.shop_info,item.score + "分" + "|" + "季售" + item.seasonalsale + "|" + item.juli)
    }
}
