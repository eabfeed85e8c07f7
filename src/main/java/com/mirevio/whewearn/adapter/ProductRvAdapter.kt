/*
 * Shows a product feed in which each goodslist entry is drawn either as an ad image or as a
 * product card, chosen by its goods_type. getItemViewType turns the type string into view type 1
 * or 2, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * back by that same number, so these three methods must keep one numbering. Row count and row data
 * both come from productBean.goodslist at each call.
 */
package com.mirevio.whewearn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.Goodslist
import com.mirevio.whewearn.bean.ProductBean

class ProductRvAdapter(val context: Context, val productBean: ProductBean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Strings compared against goods_type in getItemViewType.
     */
    private val AVD = "avd"
    private val PRODUCT = "goods"

    // View types: 1 = ad item, 2 = product item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == 1) {
            val inflate = View.inflate(context, R.layout.product_avd_item, null);
            AvdViewHolder(inflate)
        } else {
            val inflate = View.inflate(context, R.layout.product_item, null);
            ProductViewHolder(inflate)
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "Recycle", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {

            1 -> {
                (holder as AvdViewHolder).bindView(context, productBean.goodslist[position])
            }
            2 -> {
                (holder as ProductViewHolder).bindView(context, productBean.goodslist[position])
            }
        }

    }

    override fun getItemCount(): Int {
        return productBean.goodslist.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only "goods" gives type 2; "avd" and any other or unknown value give type 1 and are
        // drawn as an ad image.
        return when (productBean.goodslist[position].goods_type) {
            AVD ->
                1

            PRODUCT -> {
                2
            }
            else -> {
                1
            }
        }
    }

    class AvdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Returns Glide's target, which onBindViewHolder does not use.
         */
        fun bindView(context: Context,goods: Goodslist): ViewTarget<ImageView, Drawable> {
            return Glide.with(context).load(goods.img)
                .into(itemView.findViewById<ImageView>(R.id.product_avd_img))
        }
    }

    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun bindView(context: Context,goods: Goodslist) {

            Glide.with(context).load(goods.goods_img)
                .into(itemView.findViewById<ImageView>(R.id.product_img))

            itemView.findViewById<TextView>(R.id.product_name).text = goods.goods_name
            // The minimum price is shown with the 积分 suffix, e.g. "99" shows as "99积分".
            itemView.findViewById<TextView>(R.id.product_integral).text =
                goods.goods_price_min + "积分"
            itemView.findViewById<TextView>(R.id.product_price).text = goods.line_price_min
            // Assigning flags replaces the paint's earlier flags, so anti-aliasing is set again
            // together with the strike-through on the line price.
            itemView.findViewById<TextView>(R.id.product_price).paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //中划线
        }
    }
}
