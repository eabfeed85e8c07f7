package com.mirevio.whewearn.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData

/**
 * Each row's price text is this prefix followed by the goods price, so whatever the caller passes
 * in as pricePrefix is shown before every price.
 */
class OrderSettlementAdapter(val pricePrefix: String) : BaseQuickAdapter<ResultData.Goods1, BaseViewHolder>(R.layout.item_order_settlement) {

    override fun convert(holder: BaseViewHolder, item: ResultData.Goods1) {
        // A total_num of 3 shows as "x3".
        holder.setText(R.id.goods_name, item.goods_name)
            .setText(R.id.buy_num, "x${item.total_num}")
            .setText(R.id.integral, pricePrefix + item.goods_price)
        Glide.with(context).load(item.goods_image).into(holder.getView<ImageView>(R.id.goods_img))
    }
}
