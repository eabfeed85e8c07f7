/*
 * Shows whole-goods DataX items with load-more paging. View type 1 uses item_whole and view type 0
 * uses item_whole_line, and both share the binding code. The name is either plain text or is
 * passed to TextViewUtils with the source name as a tag and a two-colour array chosen from
 * is_color and color. The row also shows a discount badge, points, a price with a currency sign
 * and a struck-out price.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData.DataX
import com.mirevio.whewearn.utils.SpanUtil
import com.mirevio.whewearn.utils.TextViewUtils

class SearchWGoodsAdapter : BaseMultiItemQuickAdapter<DataX, BaseViewHolder>(),
    LoadMoreModule {
    init {
        addItemType(1, R.layout.item_whole)
        addItemType(0, R.layout.item_whole_line)
    }

    override fun convert(holder: BaseViewHolder, item: DataX) {
        when (holder.itemViewType) {
            0, 1 -> {
                // Because skipMemoryCache(true) is set, the image bypasses Glide's memory cache on
                // each bind.
                Glide.with(context).asBitmap()
                    .load(item.goods_image)//地址
                    .skipMemoryCache(true)
                    .into(holder.getView<ImageView>(R.id.item_discount_img))//填充控件
                var goods_name = holder.getView<TextView>(R.id.item_discount_name)
                //处理Tag
                if (TextUtils.isEmpty(item.sourceName)) {
                    goods_name.text = item.goods_name
                } else {
                    // Both entries are filled in every branch below before the array is passed on.
                    var colorArr = intArrayOf(0, 0)
                    // When is_color is 1, two different shades are passed; otherwise both
                    // entries are the same color. color == 1 picks red shades and any other value
                    // picks orange.
                    if (item.is_color == 1) {
                        if (item.color == 1) {
                            colorArr[0] = Color.parseColor("#FE0038")
                            colorArr[1] = Color.parseColor("#F85741")
                        } else {
                            colorArr[0] = Color.parseColor("#FE690F")
                            colorArr[1] = Color.parseColor("#FE9E43")
                        }

                        // The !! relies on TextUtils.isEmpty having already ruled out a null
                        // sourceName.
                        TextViewUtils.setTagStringReturnText(
                            goods_name, item.goods_name,
                            item.sourceName!!, colorArr
                        )
                    } else {
                        if (item.color == 1) {
                            colorArr[0] = Color.parseColor("#FA3E3F")
                            colorArr[1] = Color.parseColor("#FA3E3F")
                        } else {
                            colorArr[0] = Color.parseColor("#FE791E")
                            colorArr[1] = Color.parseColor("#FE791E")
                        }
                        TextViewUtils.setTagStringReturnText(
                            goods_name, item.goods_name,
                            item.sourceName!!, colorArr
                        )
                    }
                }

                // A null or empty discount hides the badge. Any other value shows the badge with a
                // fixed label, not with the discount value itself.
                if (TextUtils.isEmpty(item.discount)) {
                    holder.getView<View>(R.id.item_discount_discount).visibility =
                        View.GONE
                } else {
                    holder.getView<View>(R.id.item_discount_discount).visibility = View.VISIBLE
                    holder.setText(R.id.item_discount_discount, "折")
                }
                // For example, an integral of 50 is shown as "50积分".
                holder.setText(R.id.item_discount_integral, "${item.integral}"+"积分")
                //划线价格
                SpanUtil.create()
                    .addSection("￥")
                    .setRelSize("￥", 0.8f)
                    .addSection(item.line_price_min)
                    .showIn(holder.getView<TextView>(R.id.item_discount_min_price))

                //划线价格
                holder.getView<View>(R.id.item_discount_max_price).visibility =
                    View.VISIBLE
                // line_price_max is drawn with a strikethrough, and its view is made visible on
                // every bind, so no earlier state carries over.
                SpanUtil.create()
                    .addStrickoutSection(item.line_price_max)
                    .showIn(holder.getView<TextView>(R.id.item_discount_max_price))
            }
        }
    }

}
