/*
 * Binds goods entries to rows in a load-more list, with four row types over three layouts. The
 * delegate set in init picks each entry's type from goods_type and is_pay. The layouts registered
 * next map those types onto item_adv, item_goods and item_discount. convert then fills the
 * inflated row according to the holder's type. Types 3 and 4 share item_discount and differ only
 * in which fields they show or hide. Types 2 to 4 each load the image with Glide, build the name
 * with an optional colored tag, and render a price through SpanUtil.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.utils.SpanUtil
import com.mirevio.whewearn.utils.TextViewUtils

class GoodsAdapter : BaseDelegateMultiAdapter<ResultData.DataX, BaseViewHolder>(),LoadMoreModule {
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ResultData.DataX>() {
            // The conditions are checked in order, so any entry with goods_type "adv" is type 1
            // whatever its is_pay. Otherwise is_pay "1" gives 2, "4" gives 3, and any other value
            // gives 4.
            override fun getItemType(data: List<ResultData.DataX>, position: Int): Int {
                return when {
                    data[position].goods_type.equals("adv") -> 1
                    data[position].is_pay.equals("1") -> 2
                    data[position].is_pay.equals("4") -> 3
                    else -> 4
                }
            }
        })
        // Every type the delegate can return must be registered here, or the adapter has no layout
        // for it. Types 3 and 4 both inflate item_discount. The ?. chain skips registration
        // entirely if getMultiTypeDelegate returns null.
        getMultiTypeDelegate().apply {
            this?.addItemType(1, R.layout.item_adv)?.addItemType(2, R.layout.item_goods)
                ?.addItemType(3, R.layout.item_discount)?.addItemType(4, R.layout.item_discount)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ResultData.DataX) {
        when (holder.itemViewType) {
            1->{
                holder.getView<FrameLayout>(R.id.adv_container)
            }
            // skipMemoryCache(true) makes Glide bypass its in-memory cache for this image, so each
            // bind fetches it again through Glide's other caches or the network.
            2->{
                //普通商品
                Glide.with(context).asBitmap()
                    .load(item.goods_image)
                    .skipMemoryCache(true)
                    .into(holder.getView(R.id.item_goods_img))
                val itemGoodsName = holder.getView<TextView>(R.id.item_goods_name)
                // Without a sourceName the plain goods_name is shown. Otherwise TextViewUtils gets
                // the name, the tag text and a two-entry color array. is_color 1 selects pairs of
                // two different colors, while any other value selects pairs whose two entries are
                // equal. color 1 versus any other value chooses which of the two pairs is used.
                if (item.sourceName.isNullOrEmpty()) {
                    itemGoodsName.text = item.goods_name
                } else {
                    if (item.is_color == 1) {
                        val colors = if (item.color == 1) intArrayOf(
                            Color.parseColor("#FE0038"),
                            Color.parseColor("#F85741")
                        )
                        else intArrayOf(
                            Color.parseColor("#FE690F"),
                            Color.parseColor("#FE9E43")
                        )
                        TextViewUtils.setTagStringReturnText(
                            itemGoodsName,
                            item.goods_name,
                            item.sourceName,
                            colors
                        )
                    } else {
                        val colors = if (item.color == 1) intArrayOf(
                            Color.parseColor("#FA3E3F"),
                            Color.parseColor("#FA3E3F")
                        )
                        else intArrayOf(
                            Color.parseColor("#FE791E"),
                            Color.parseColor("#FE791E")
                        )
                        TextViewUtils.setTagStringReturnText(
                            itemGoodsName,
                            item.goods_name,
                            item.sourceName,
                            colors
                        )
                    }
                }
                // The price is followed by a 积分 section, and setRelSize gives that section a 0.5f
                // factor. For example, goods_price_min "120" renders as "120积分" with the suffix
                // scaled.
                SpanUtil.create()
                    .addSection(item.goods_price_min)
                    .addSection("积分")
                    .setRelSize("积分", 0.5f)
                    .showIn(holder.getView(R.id.item_goods_integral))
                // The text is set in both branches so a recycled row never keeps the previous
                // entry's sales figure. For example, goods_sales "35" shows "销量35", while null or
                // "" shows nothing.
                if (item.goods_sales.isNullOrEmpty())
                    holder.setText(R.id.sales_volume, "")
                else
                holder.setText(R.id.sales_volume, "销量"+item.goods_sales)
            }
            // Discount goods take their tag text from shopname instead of sourceName. The color
            // choice by is_color and color is the same as for type 2.
            3->{
                //折扣商品
                Glide.with(context).asBitmap()
                    .load(item.goods_image)
                    .skipMemoryCache(true)
                    .into(holder.getView(R.id.item_discount_img))
                val itemDiscountName = holder.getView<TextView>(R.id.item_discount_name)
                if (item.shopname.isNullOrEmpty()) {
                    itemDiscountName.text = item.goods_name
                } else {
                    if (item.is_color == 1) {
                        var colors = if (item.color == 1) intArrayOf(
                            Color.parseColor("#FE0038"),
                            Color.parseColor("#F85741")
                        )
                        else intArrayOf(
                            Color.parseColor("#FE690F"),
                            Color.parseColor("#FE9E43")
                        )
                        TextViewUtils.setTagStringReturnText(
                            itemDiscountName,
                            item.goods_name,
                            item.shopname,
                            colors
                        )
                    } else {
                        var colors = if (item.color == 1) intArrayOf(
                            Color.parseColor("#FA3E3F"),
                            Color.parseColor("#FA3E3F")
                        )
                        else intArrayOf(
                            Color.parseColor("#FE791E"),
                            Color.parseColor("#FE791E")
                        )
                        TextViewUtils.setTagStringReturnText(
                            itemDiscountName,
                            item.goods_name,
                            item.shopname,
                            colors
                        )
                    }
                }
                // The discount badge is hidden when discount is null or empty and shown otherwise.
                // Both branches set visibility because holders of this type are reused across
                // entries. For example, discount "8.5" shows "8.5折".
                if (item.discount.isNullOrEmpty())
                    holder.getView<TextView>(R.id.item_discount_discount).visibility = View.GONE
                else {
                    holder.getView<TextView>(R.id.item_discount_discount).visibility = View.VISIBLE
                    holder.setText(R.id.item_discount_discount, item.discount + "折")
                }
                // integral is shown as "<integral>积分". The min price gets a ￥ prefix scaled by
                // 0.8f, and the max price view is always hidden for this type.
                holder.setText(R.id.item_discount_integral, "${item.integral}积分")
                SpanUtil.create().addSection("￥")
                    .setRelSize("￥", 0.8f)
                    .addSection(item.goods_price_min)
                    .showIn(holder.getView(R.id.item_discount_min_price))
                holder.getView<TextView>(R.id.item_discount_max_price).visibility = View.GONE
                // Sales stay visible for this type while type 4 hides them. The visibility is set
                // explicitly before the text is filled the same way as for type 2.
                holder.getView<TextView>(R.id.sales_volume).visibility = View.VISIBLE
                if (item.goods_sales.isNullOrEmpty())
                    holder.setText(R.id.sales_volume, "")
                else
                    holder.setText(R.id.sales_volume, "销量" + item.goods_sales)
            }
            // Points exchange goods reuse item_discount but always hide the discount badge and
            // sales volume. Their ￥ price comes from line_price_min rather than goods_price_min.
            4->{
                //积分兑换商品
                Glide.with(context).asBitmap()
                    .load(item.goods_image)
                    .skipMemoryCache(true)
                    .into(holder.getView(R.id.item_discount_img))
                val itemDiscountName = holder.getView<TextView>(R.id.item_discount_name)
                if (item.sourceName.isNullOrEmpty()) {
                    itemDiscountName.text = item.goods_name
                } else {
                    if (item.is_color == 1) {
                        var colors = if (item.color == 1) intArrayOf(
                            Color.parseColor("#FE0038"),
                            Color.parseColor("#F85741")
                        )
                        else intArrayOf(
                            Color.parseColor("#FE690F"),
                            Color.parseColor("#FE9E43")
                        )
                        TextViewUtils.setTagStringReturnText(
                            itemDiscountName,
                            item.goods_name,
                            item.sourceName,
                            colors
                        )
                    } else {
                        var colors = if (item.color == 1) intArrayOf(
                            Color.parseColor("#FA3E3F"),
                            Color.parseColor("#FA3E3F")
                        )
                        else intArrayOf(
                            Color.parseColor("#FE791E"),
                            Color.parseColor("#FE791E")
                        )
                        TextViewUtils.setTagStringReturnText(
                            itemDiscountName,
                            item.goods_name,
                            item.sourceName,
                            colors
                        )
                    }
                }
                holder.getView<TextView>(R.id.item_discount_discount).visibility = View.GONE
                holder.setText(R.id.item_discount_integral, "${item.integral}积分")
                SpanUtil.create().addSection("￥")
                    .setRelSize("￥", 0.8f)
                    .addSection(item.line_price_min)
                    .showIn(holder.getView(R.id.item_discount_min_price))
                holder.getView<TextView>(R.id.item_discount_max_price).visibility = View.GONE
                holder.getView<TextView>(R.id.sales_volume).visibility = View.GONE
            }
        }
    }
}
