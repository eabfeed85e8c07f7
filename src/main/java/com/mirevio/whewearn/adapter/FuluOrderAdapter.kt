/*
 * Shows recharge orders in a RecyclerView, one inflated row per FuluOrder, taken by position from
 * the list given at construction. Each row shows the charge account, order number, product name,
 * time, price and money amount, plus an image loaded through Glide. The adapter never changes the
 * list, so the caller must notify it when the contents change.
 */
package com.mirevio.whewearn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.FuluOrder

class FuluOrderAdapter(val context: Context, val list: List<FuluOrder>) :
    RecyclerView.Adapter<FuluOrderAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with no parent, so the layout_ attributes on the row's root in the XML are not
        // applied.
        @SuppressLint("InflateParams") val view: View = View.inflate(context, R.layout.life_agent_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(context, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every call sets the same views from scratch, so recycled rows keep no old text; the
         * Glide target is returned, but onBindViewHolder ignores it.
         */
        @SuppressLint("SetTextI18n")
        fun bindView(context: Context, item: FuluOrder): ViewTarget<ImageView, Drawable> {
            itemView.findViewById<View>(R.id.agent_phone_tv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.agent_phone_tv).text =
                "充值账号：" + item.order.charge_account
            // The state label is fixed to success for every order, whatever its data.
            itemView.findViewById<TextView>(R.id.agent_state_tv).text = "成功"
            itemView.findViewById<TextView>(R.id.agent_order_tv).text =
                "订单编号：" + item.order.customer_order_no
            itemView.findViewById<TextView>(R.id.agent_name_tv).text = item.order.product_name
            itemView.findViewById<TextView>(R.id.agent_time_tv).text =
                "时间：" + item.order.create_time
            itemView.findViewById<TextView>(R.id.agent_consume_tv).text = "实付款："
            itemView.findViewById<TextView>(R.id.agent_integral_tv).text = item.order.order_price
            // money is padded with eight leading spaces and given the yuan suffix, so money 5
            // shows as eight spaces followed by 5元.
            itemView.findViewById<TextView>(R.id.agent_return_tv).text = "        " + item.money + "元"
            return Glide.with(context).load(item.order.img)
                .into(itemView.findViewById(R.id.agent_order_iv))
        }
    }
}
