/*
 * Shows each LifeAgentItem as one life_agent_item row, taking most fields from its nested order.
 * onCreateViewHolder inflates a row, and onBindViewHolder hands the context and the element at
 * that position to ViewHolder.bindView. bindView fills the text views and starts a Glide load of
 * the order icon into the row's image view.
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
import com.mirevio.whewearn.bean.LifeAgentItem

class LifeAgentAdapter(
    val context: Context,
    val list: List<LifeAgentItem>
) :
    RecyclerView.Adapter<LifeAgentAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up by id on every bind. The Glide target that is returned is ignored
         * by onBindViewHolder.
         */
        fun bindView(context: Context, item: LifeAgentItem): ViewTarget<ImageView, Drawable> {
            itemView.findViewById<TextView>(R.id.agent_state_tv).text = item.order.status_desc
            itemView.findViewById<TextView>(R.id.agent_order_tv).text = "订单编号：${item.order.order_sn}"
            itemView.findViewById<TextView>(R.id.agent_name_tv).text = item.order.order_title
            itemView.findViewById<TextView>(R.id.agent_time_tv).text = item.addtime
            itemView.findViewById<TextView>(R.id.agent_consume_tv).text = "付款："
            // The consume label holds only the prefix text, and the price goes into the separate
            // agent_integral_tv view.
            itemView.findViewById<TextView>(R.id.agent_integral_tv).text = item.order.pay_price
            itemView.findViewById<TextView>(R.id.agent_return_tv).text="       ${item.money}"
            return Glide.with(context).load(item.order.icon).into(itemView.findViewById(R.id.agent_order_iv))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with a null root means the layout_* attributes on the item layout's root are
        // not applied as layout params.
        val view = View.inflate(context, R.layout.life_agent_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(context, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
