/*
 * Shows a list of ShopDateList goods, each row with price, original price, title, cover image and
 * a +/- quantity stepper. onBindViewHolder passes each row's item, the current listener and the
 * position to ViewHolder.bindView, which fills the views and wires both buttons. The quantity is
 * kept in each item's number field, so the buttons change the caller's list objects directly and
 * then report the new count through ItemClickListener. bindView captures the listener when the row
 * is bound, so setListener only reaches rows bound after it is called.
 */
package com.mirevio.whewearn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ShopDateList

class PopShopAdapter(val context: Context, val list: List<ShopDateList>) :
    RecyclerView.Adapter<PopShopAdapter.ViewHolder>() {
    /**
     * Null until setListener is called; until then the buttons still change quantities but nothing
     * is told.
     */
    private var listener: ItemClickListener? = null

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate =
            View.inflate(context, R.layout.adapter_eleme_secondary_linear, null);
        return ViewHolder(inflate);
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "Recycle")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(context, list[position], listener, position)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        @SuppressLint("NotifyDataSetChanged", "Recycle", "SetTextI18n")
        fun bindView(
            context: Context,
            item: ShopDateList,
            listener: ItemClickListener?,
            position: Int
        ) {

            // The count badge is set in both branches because a recycled row would otherwise keep
            // the previous item's visibility; zero or less hides it.
            if (item.number > 0) {
                itemView.findViewById<LinearLayout>(R.id.shop_details_goods_num_layout)
                    .visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.shop_details_goods_num).text =
                    "" + item.number
            } else {
                itemView.findViewById<LinearLayout>(R.id.shop_details_goods_num_layout)
                    .visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.iv_goods_price).text = item.sell_price.toString()
            itemView.findViewById<TextView>(R.id.shop_old_price_tv).text = item.origin_price
            // The comment view is hidden on every row.
            itemView.findViewById<TextView>(R.id.iv_goods_comment).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.iv_goods_name).text = item.title
            Glide.with(context).load(item.cover).into(itemView.findViewById<ImageView>(R.id.iv_goods_img))

            itemView.findViewById<ImageView>(R.id.iv_goods_reduce).setOnClickListener {
                // Reduce does nothing at zero, so this button never takes the quantity below zero
                // and fires no callback there; for example 1 becomes 0, the badge hides and num
                // "0" is reported.
                if (item.number > 0) {
                    item.number--

                    if (item.number == 0) {
                        itemView.findViewById<LinearLayout>(R.id.shop_details_goods_num_layout)
                            .visibility = View.GONE
                    }
                    itemView.findViewById<TextView>(R.id.shop_details_goods_num).text =
                        "" + item.number
                    // position is the value captured at bind time, not read again on click.
                    listener?.onProductChangeClickListener(position, item.goods_id.toString(), item.number.toString())
                }
            }
            // Add has no upper bound and always shows the badge; for example 0 becomes 1 and num
            // "1" is reported.
            itemView.findViewById<ImageView>(R.id.iv_goods_add).setOnClickListener {
                    item.number++
                    itemView.findViewById<LinearLayout>(R.id.shop_details_goods_num_layout)
                        .visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.shop_details_goods_num).text =
                        "" + item.number
                    listener?.onProductChangeClickListener(position, item.goods_id.toString(), item.number.toString())
            }
        }
    }

    /**
     * Called after every +/- change, with the updated quantity in num.
     */
    interface ItemClickListener {
        fun onProductChangeClickListener(position: Int, goodsId: String, num: String)
    }

    override fun getItemCount(): Int {
        return list.size;
    }
}
