/*
 * Shows offline agent orders without any click handling. Each row gets the status text, order
 * number, title, time, a fixed payment caption with pay_price beside it, and money with a yuan
 * suffix, and then the order icon is loaded. The adapter simply indexes list by position.
 */
package com.mirevio.whewearn.adapter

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
import com.mirevio.whewearn.bean.OfflineItem

class OfflineAgentAdapter(val context: Context, val list: List<OfflineItem>) : RecyclerView.Adapter<OfflineAgentAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with a null parent, so the item root's layout_ attributes are not applied
        // against the RecyclerView.
        val view = View.inflate(context, R.layout.life_agent_item, null)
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
         * Returns the target from Glide's into call, which onBindViewHolder discards; all texts
         * are set before the image request starts.
         */
        fun bindView(context: Context, item: OfflineItem): ViewTarget<ImageView, Drawable> {
            itemView.findViewById<TextView>(R.id.agent_state_tv).text = item.order.status_desc
            itemView.findViewById<TextView>(R.id.agent_order_tv).text = "订单编号：${item.order.order_sn}"
            itemView.findViewById<TextView>(R.id.agent_name_tv).text = item.order.order_title
            itemView.findViewById<TextView>(R.id.agent_time_tv).text = item.order.create_time
            itemView.findViewById<TextView>(R.id.agent_consume_tv).text = "付款："
            itemView.findViewById<TextView>(R.id.agent_integral_tv).text = item.order.pay_price
            itemView.findViewById<TextView>(R.id.agent_return_tv).text = "       ${item.money}元"
            return Glide.with(context).load(item.order.icon).into(itemView.findViewById<ImageView>(R.id.agent_order_iv))
        }
    }
}
