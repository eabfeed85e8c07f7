/*
 * Shows ShopDateList entries in item_localorder rows, one row per entry in the list passed to the
 * constructor.
 */
package com.mirevio.whewearn.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ShopDateList

class LocalOrderAdapter(val list: MutableList<ShopDateList>) :
    BaseQuickAdapter<ShopDateList, BaseViewHolder>(
        R.layout.item_localorder
    ) {
    init {
        // The constructor list becomes the adapter's data, so rows exist as soon as the adapter is
        // created.
        data = list
    }

    override fun convert(holder: BaseViewHolder, item: ShopDateList) {
        Glide.with(context).load(item.cover).into(holder.getView(R.id.cover_img))
        // Count and price get fixed prefixes: number 2 and sell_price "18" show as "X2" and "￥18".
        holder.setText(R.id.title, item.title).setText(R.id.number, "X" + item.number)
            .setText(R.id.sell_price, "￥" + item.sell_price)
    }
}
