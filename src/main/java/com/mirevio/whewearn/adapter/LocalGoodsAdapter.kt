/*
 * Binds ResultData.LocalGoodsList items into a load-more RecyclerView list that has five row
 * kinds. A multi-type delegate picks each item's view type from goods_type and is_pay, and the
 * init block pairs each type with a layout. convert then fills the row for its type: points-priced
 * goods, discount goods priced from goods_price_min or line_price_min, and purchasable goods
 * titled with a shop tag. Rows with goods_type "adv" only look up their adv_container frame.
 * Images load through Glide with the memory cache skipped.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout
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

class LocalGoodsAdapter : BaseDelegateMultiAdapter<ResultData.LocalGoodsList, BaseViewHolder>(), LoadMoreModule {

    /**
     * The delegate must be set before getMultiTypeDelegate() is read, because with no delegate the
     * safe calls would skip every addItemType. Types 2 and 5 share item_goods, and types 3 and 4
     * share item_discount, so each pair binds the same view ids.
     */
    init {
        addMultiTypeDelegate()
        getMultiTypeDelegate()?.addItemType(1, R.layout.item_adv)
            ?.addItemType(2, R.layout.item_goods)
            ?.addItemType(3, R.layout.item_discount)
            ?.addItemType(4, R.layout.item_discount)
            ?.addItemType(5, R.layout.item_goods)
    }

    private fun addMultiTypeDelegate() {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ResultData.LocalGoodsList>() {
            // goods_type "adv" wins over is_pay. Otherwise is_pay picks the type: "1" gives 2, "4"
            // gives 3, "5" gives 5, and any other value, null included, falls to 4.
            override fun getItemType(data: List<ResultData.LocalGoodsList>, position: Int): Int {
                return if (data[position].goods_type == "adv")
                    1
                else when (data[position].is_pay) {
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
                Log.e("AAA广告", holder.itemView.height.toString())
                holder.getView<FrameLayout>(R.id.adv_container)
            }
            2 -> {
                // skipMemoryCache(true) makes Glide bypass its memory cache for these images, so
                // rebinding a row reloads the bitmap from the disk cache or the network.
                Glide.with(context).asBitmap().load(item.goods_image)
                    .skipMemoryCache(true).into(holder.getView(R.id.item_goods_img))
                holder.setText(R.id.item_goods_name, item.goods_name)
                // Builds the price as two sections, the number then "积分", and passes 0.5F as the
                // unit's relative size. For example, goods_price_min "120" shows as 120 followed
                // by a smaller 积分.
                SpanUtil.create().addSection(item.goods_price_min)
                    .addSection("积分").setRelSize("积分", 0.5F).showIn(holder.getView(R.id.item_goods_integral))
                // Clearing the text when sales are empty keeps a recycled holder from showing the
                // previous item's count. Otherwise the label reads 销量 followed by the number, e.g.
                // "销量35".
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
                // Type 4 shows line_price_min as the ￥ price, where type 3 uses goods_price_min.
                // It hides both the max price view and the sales view.
                holder.setText(R.id.item_discount_integral, item.integral + "积分")
                SpanUtil.create().addSection("￥").setRelSize("￥", 0.8F)
                    .addSection(item.line_price_min).showIn(holder.getView(R.id.item_discount_min_price))
                holder.getView<TextView>(R.id.item_discount_max_price).visibility =
                    View.GONE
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
                // Type 3 sets sales_volume visible explicitly, since type 4 sets the same view id
                // in the shared item_discount layout to GONE.
                holder.getView<TextView>(R.id.sales_volume).visibility = View.VISIBLE
                if (item.goods_sales.isNullOrEmpty()) {
                    holder.setText(R.id.sales_volume, "")
                } else {
                    holder.setText(R.id.sales_volume, "销量" + item.goods_sales)
                }
            }
            5 -> {
                Log.e("AAA", holder.itemView.height.toString())
                // Type 5 reads a different set of fields (cover, title, shopname, sell_price,
                // total_sales) than types 2 to 4, while binding into the same item_goods views as
                // type 2.
                Glide.with(context).asBitmap().load(item.cover)
                    .skipMemoryCache(true).into(holder.getView(R.id.item_goods_img))
                val goodtitle: TextView = holder.getView(R.id.item_goods_name)
                // With a null or empty shop name the plain title is shown. With a shop name, the
                // view, title and shop name go to TextViewUtils together with two copies of the
                // same color.
                if (item.shopname.isNullOrEmpty()) {
                    goodtitle.text = item.title
                } else {
                    TextViewUtils.setTagStringReturnHasIconText(goodtitle,
                        item.title, item.shopname, intArrayOf(Color.parseColor("#FA3E3F"), Color.parseColor("#FA3E3F")))
                }
                // The price is sell_price followed by 元 at half relative size, e.g. "9.9" then a
                // smaller 元.
                SpanUtil.create().addSection(item.sell_price).addSection("元").setRelSize("元", 0.5F).showIn(holder.getView(R.id.item_goods_integral))
                if (item.total_sales.isNullOrEmpty()) {
                    holder.setText(R.id.sales_volume, "")
                } else {
                    holder.setText(R.id.sales_volume, "销量" + item.total_sales)
                }

                // Only type 5 sets the exchange button text; type 2 rows leave it as the layout
                // provides.
                holder.setText(R.id.item_goods_exchange, "立即购买")
            }
        }
    }
}
