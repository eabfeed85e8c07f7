/*
 * Renders one ordered good inside a BdShopOrderAdapter row. It shows the quantity, price and time,
 * the title with a tag before it, and a cover image loaded with Glide.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.Ordergood
import com.mirevio.whewearn.utils.TextViewUtils

class BdShopOrderChildAdapter(var list: List<Ordergood>) : BaseQuickAdapter<Ordergood, BaseViewHolder>(
    R.layout.item_bd_shop_order_child) {
    init {
        setList(list)
    }
    override fun convert(holder: BaseViewHolder, item: Ordergood) {
        holder.setText(R.id.bd_child_num,"数量："+item.number)
            .setText(R.id.bd_child_sell_price,"价格："+item.sell_price)
            .setText(R.id.bd_child_updatetime,"时间："+item.updatetime)
        // Both colour entries are the same value.
        val colors = intArrayOf(
            Color.parseColor("#FA3E3F"),
            Color.parseColor("#FA3E3F")
        )
        // The tag joins the fixed prefix with the shop name. For example, a shop named A gives
        // "本地生活 A".
        TextViewUtils.setTagStringReturnText(holder.getView(R.id.bd_child_title),item.title,"本地生活 "+item.shopname,colors)
        Glide.with(context).load(item.cover).into(holder.getView(R.id.bd_child_img))

    }
}
