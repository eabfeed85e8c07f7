/*
 * Lists an order's goods as a name plus an "x"-prefixed quantity; MallLocalOrderAdapter creates
 * one for each order row. The file-level suppressions let init assign the library's internal data
 * setter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mirevio.whewearn.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.LocalGoodslist

class MallLocalOrderGoodsAdapter(val list: List<LocalGoodslist>) :
    BaseQuickAdapter<LocalGoodslist, BaseViewHolder>(R.layout.item_mall_local_order_goods) {

    init {
        // The data setter is internal to the library; the list reference is used as is
        @Suppress("UNCHECKED_CAST")
        data = list as MutableList<LocalGoodslist>
    }

    /**
     * Called once per goods line; a number of 3 shows as x3.
     */
    override fun convert(holder: BaseViewHolder, item: LocalGoodslist) {
        holder.setText(R.id.loacl_goods_name, item.goods_name)
            .setText(R.id.loacl_goods_num, "x${item.number}")
    }
}
