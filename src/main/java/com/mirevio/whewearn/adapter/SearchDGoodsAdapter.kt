/*
 * Shows exchange goods with the base adapter's load-more paging. View type 1 uses item_discount
 * and view type 0 uses item_discount_line, and both are bound in the same way. Each row shows the
 * image, name, points and a price with a currency sign, and always hides the discount badge.
 */
package com.mirevio.whewearn.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData.ExchangeGoodsData
import com.mirevio.whewearn.utils.SpanUtil

class SearchDGoodsAdapter : BaseMultiItemQuickAdapter<ExchangeGoodsData, BaseViewHolder>(), LoadMoreModule{
    //添加Type
    init {
        addItemType(1, R.layout.item_discount)
        addItemType(0, R.layout.item_discount_line)
    }

    override fun convert(holder: BaseViewHolder, item: ExchangeGoodsData) {
        // Only types 0 and 1 are registered, and both layouts must contain every view ID used
        // below.
        when (holder.itemViewType) {
            0, 1 -> {
                // Because skipMemoryCache(true) is set, each bind loads the image again instead of
                // using Glide's memory cache.
                Glide.with(context).asBitmap()
                    .load(item.goods_image)//地址
                    .skipMemoryCache(true)
                    .into(holder.getView<ImageView>(R.id.item_discount_img))//填充控件
                holder.getView<TextView>(R.id.item_discount_name).text =
                    item.goods_name
                holder.getView<TextView>(R.id.item_discount_discount).visibility =
                    View.GONE
                holder.setText(R.id.item_discount_integral, "${item.integral}"+"积分")
                // The currency sign is drawn at 0.8 of the normal text size, and line_price_min
                // follows it at full size.
                SpanUtil.create()
                    .addSection("￥")
                    .setRelSize("￥", 0.8f)
                    .addSection(item.line_price_min)//划线价格
                    .showIn(holder.getView<TextView>(R.id.item_discount_min_price))
            }
        }
    }
}
