/*
 * Lists exchangeable products with image, name, points price and remaining stock, and opens the
 * exchange screen for the tapped product. macno and dt are given once to the adapter and forwarded
 * unchanged to every row, then sent as extras along with the product's goods_id.
 */
package com.mirevio.whewearn.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ProductBeanItem
import com.mirevio.whewearn.ui.activity.PointExchangeActivity

class ProductRangesAdapter(
    val context: Context,
    val list: List<ProductBeanItem>,
    val macno: String,
    val dt: String
) :
    RecyclerView.Adapter<ProductRangesAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = View.inflate(context, R.layout.product_ranges_item, null);
        return ViewHolder(inflate);
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "Recycle")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(context, list[position], macno, dt);
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun bindView(context: Context, item: ProductBeanItem, macno: String, dt: String) {
            Glide.with(context).load(item.img)
                .into(itemView.findViewById<ImageView>(R.id.product_item_icon_iv))
            itemView.findViewById<TextView>(R.id.product_item_title_tv).text = item.goods_name
            // The price gets the 积分 suffix with no space, so price "200" shows as "200积分".
            itemView.findViewById<TextView>(R.id.product_item_money_tv).text = item.price + "积分"
            // The text is 剩余 followed by stock and then weight, all joined with no separator.
            itemView.findViewById<TextView>(R.id.product_item_surplus_tv).text =
                "剩余" + item.stock + item.weight
            // The click starts PointExchangeActivity and then finishes the current screen, so
            // context has to be an Activity or the cast throws ClassCastException; goods_id is
            // sent as a string under the key "goodId".
            itemView.findViewById<TextView>(R.id.product_item_btn).setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        PointExchangeActivity::class.java
                    ).putExtra("goodId",item.goods_id.toString()).putExtra("macno",macno).putExtra("dt",dt)
                )
                (context as Activity).finish()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size;
    }
}
