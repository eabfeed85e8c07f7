/*
 * Binds ResultData.LocalGoodsList items into a load-more list using the item_hot_goods and
 * item_hot_discount layouts. The delegate set in addMultiTypeDelegate picks a view type from
 * is_pay alone, and the init block maps each type to a layout. convert then fills that type's
 * views from the item's fields. Points goods, discount goods and purchasable goods are bound with
 * the same rules and view ids as in LocalGoodsAdapter; only the layouts differ.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import android.view.View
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

class LocalHotGoodsAdapter : BaseDelegateMultiAdapter<ResultData.LocalGoodsList, BaseViewHolder>(), LoadMoreModule {

    /**
     * addMultiTypeDelegate has to run first, or getMultiTypeDelegate() yields nothing and the ?.
     * chain registers no layouts. Types 3 and 4 share item_hot_discount, and types 2 and 5 share
     * item_hot_goods.
     */
    init {
        addMultiTypeDelegate()
        getMultiTypeDelegate()?.addItemType(1, R.layout.item_adv)
            ?.addItemType(2, R.layout.item_hot_goods)
            ?.addItemType(3, R.layout.item_hot_discount)
            ?.addItemType(4, R.layout.item_hot_discount)
            ?.addItemType(5, R.layout.item_hot_goods)
    }

    private fun addMultiTypeDelegate() {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ResultData.LocalGoodsList>() {
            override fun getItemType(data: List<ResultData.LocalGoodsList>, position: Int): Int {
                // There is no goods_type check here. is_pay "1" maps to 2, "4" to 3 and "5" to 5;
                // anything else, such as null or "2", maps to 4.
                return when (data[position].is_pay) {
                    "1" -> 2 //积分兑换
                    "4" -> 3 //优惠
                    "5" -> 5
                    else -> 4
                }
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: ResultData.LocalGoodsList) {
        when (holder.itemViewType) {
            1 -> {

            }
            2 -> {
                Glide.with(context).asBitmap().load(item.goods_image)
                    .skipMemoryCache(true).into(holder.getView(R.id.item_goods_img))
                holder.setText(R.id.item_goods_name, item.goods_name)
                // Builds two sections, the minimum price and 积分, with the unit drawn at half size.
                // For example, "300" becomes 300 followed by a smaller 积分.
                SpanUtil.create().addSection(item.goods_price_min)
                    .addSection("积分").setRelSize("积分", 0.5F).showIn(holder.getView(R.id.item_goods_integral))
                // Setting an empty string resets recycled rows whose previous item had sales. A
                // non-empty value is shown as 销量 plus the count.
                if (item.goods_sales.isNullOrEmpty()) {
                    holder.setText(R.id.sales_volume, "")
                } else {
                    holder.setText(R.id.sales_volume, "销量" + item.goods_sales)
                }
            }
            4 -> {
                Glide.with(context).asBitmap().load(item.goods_image)
                    .skipMemoryCache(true).into(holder.getView(R.id.item_discount_img))
                holder.getView<TextView>(R.id.item_discount_name).text =
                    item.goods_name
                holder.setText(R.id.item_discount_integral, item.integral + "积分")
                // This type prices from line_price_min with a ￥ prefix at 0.8 relative size, e.g.
                // "59" shows as ￥59.
                SpanUtil.create().addSection("￥").setRelSize("￥", 0.8F)
                    .addSection(item.line_price_min).showIn(holder.getView(R.id.item_discount_min_price))
                holder.getView<TextView>(R.id.item_discount_max_price).visibility =
                    View.GONE
                // Sales are hidden for type 4, and the max price is hidden for both discount
                // types.
                holder.getView<TextView>(R.id.sales_volume).visibility = View.GONE
            }
            3 -> {
                Glide.with(context).asBitmap().load(item.goods_image)
                    .skipMemoryCache(true).into(holder.getView(R.id.item_discount_img))

                holder.setText(R.id.item_discount_integral, item.integral + "积分").setText(
                    R.id.item_discount_name, item.goods_name
                )
                SpanUtil.create().addSection("￥").setRelSize("￥", 0.8F)
                    .addSection(item.goods_price_min).showIn(holder.getView(R.id.item_discount_min_price))
                holder.getView<TextView>(R.id.item_discount_max_price).visibility =
                    View.GONE
                // Made visible explicitly because type 4 sets this view id to GONE in the same
                // layout.
                holder.getView<TextView>(R.id.sales_volume).visibility = View.VISIBLE
                if (item.goods_sales.isNullOrEmpty()) {
                    holder.setText(R.id.sales_volume, "")
                } else {
                    holder.setText(R.id.sales_volume, "销量" + item.goods_sales)
                }
            }
            5 -> {
                // Type 5 binds cover, title, shopname, sell_price and total_sales instead of the
                // goods_* fields used by types 2 to 4.
                Glide.with(context).asBitmap().load(item.cover)
                    .skipMemoryCache(true).into(holder.getView(R.id.item_goods_img))
                val goodtitle: TextView = holder.getView(R.id.item_goods_name)
                // The plain title is used when shopname is null or empty. Otherwise TextViewUtils
                // gets the view, the title, the shop name and a pair of identical colors.
                if (item.shopname.isNullOrEmpty()) {
                    goodtitle.text = item.title
                } else {
                    TextViewUtils.setTagStringReturnHasIconText(goodtitle,
                        item.title, item.shopname, intArrayOf(Color.parseColor("#FA3E3F"), Color.parseColor("#FA3E3F")))
                }
                // The price text is sell_price followed by 元 at half relative size.
                SpanUtil.create().addSection(item.sell_price).addSection("元").setRelSize("元", 0.5F).showIn(holder.getView(R.id.item_goods_integral))
                if (item.total_sales.isNullOrEmpty()) {
                    holder.setText(R.id.sales_volume, "")
                } else {
                    holder.setText(R.id.sales_volume, "销量" + item.total_sales)
                }

                // Only type 5 writes the exchange button text, setting it to 立即购买.
                holder.setText(R.id.item_goods_exchange, "立即购买")
            }
        }
    }
}
