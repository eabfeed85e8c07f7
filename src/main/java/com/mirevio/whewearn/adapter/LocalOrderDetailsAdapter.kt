/*
 * Lists ResultData.Goodslist entries in item_localorderdetails rows, each showing the goods image,
 * name, quantity and price.
 */
package com.mirevio.whewearn.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData

class LocalOrderDetailsAdapter(list: MutableList<ResultData.Goodslist>) :
    BaseQuickAdapter<ResultData.Goodslist, BaseViewHolder>(
        R.layout.item_localorderdetails
    ) {
    init {
        // The list handed to the constructor is used as the adapter's data.
        data = list
    }

    override fun convert(holder: BaseViewHolder, item: ResultData.Goodslist) {
        Glide.with(context).load(item.goods_img).into(holder.getView(R.id.img))
        // The labels are part of the text itself. For example, number 3 shows as 商品数量：x3, and
        // goods_price "25" shows as 商品价格：￥25.
        holder.setText(R.id.goods_name,item.goods_name)
            .setText(R.id.goods_number,"商品数量：x" + item.number)
            .setText(R.id.goods_price,"商品价格：￥" + item.goods_price)
    }
}
