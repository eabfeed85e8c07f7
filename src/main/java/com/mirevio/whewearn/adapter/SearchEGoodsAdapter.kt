/*
 * Shows exchange goods with load-more paging. View type 1 uses item_goods and view type 0 uses
 * item_goods_line, and both are bound in the same way. Each row shows an image, a name and a price
 * followed by a points suffix.
 */
package com.mirevio.whewearn.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData.ExchangeGoodsData
import com.mirevio.whewearn.utils.SpanUtil

class SearchEGoodsAdapter : BaseMultiItemQuickAdapter<ExchangeGoodsData, BaseViewHolder>(), LoadMoreModule {
    init {
        addItemType(1, R.layout.item_goods)
        addItemType(0, R.layout.item_goods_line)
    }

    override fun convert(holder: BaseViewHolder, item: ExchangeGoodsData) {
        when (holder.itemViewType) {
            0, 1 -> {
                // Because skipMemoryCache(true) is set, this image bypasses Glide's memory cache
                // on each bind.
                Glide.with(context).asBitmap()
                    .load(item.goods_image)//地址
                    .skipMemoryCache(true)
                    .into(holder.getView<ImageView>(R.id.item_goods_img))//填充控件
                holder.setText(R.id.item_goods_name, item.goods_name)
                // The price is shown at full size and the points suffix at half size; for example,
                // "120" becomes "120积分" with a smaller suffix.
                SpanUtil.create()
                    .addSection(item.goods_price_min)
                    .addSection("积分").setRelSize("积分", 0.5f)
                    .showIn(holder.getView<TextView>(R.id.item_goods_integral))
            }
        }
    }
}
