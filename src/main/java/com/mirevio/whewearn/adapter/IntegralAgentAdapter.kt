/*
 * Lists agent orders with a plain RecyclerView adapter over a fixed list. Each row inflates
 * life_agent_item, and its ViewHolder fills the status, order number, goods name, time, quantity,
 * paid amount and the agent's money from one IntegralAgentItem. All order fields are read through
 * item.order and item.order.ordergoods.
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
import com.mirevio.whewearn.bean.IntegralAgentItem

class IntegralAgentAdapter(
    val context: Context,
    val list: List<IntegralAgentItem>
) : RecyclerView.Adapter<IntegralAgentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = View.inflate(context, R.layout.life_agent_item, null)
        return ViewHolder(view)
    }

    /**
     * bindView returns Glide's target for the goods image, but that value is discarded here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(context, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The holder stores no view references, so every bind looks up each view again with
         * findViewById.
         */
        fun bindView(
            context: Context,
            item: IntegralAgentItem
        ): ViewTarget<ImageView, Drawable> {
            // Only codes 10, 20, 21 and 30 set a label; any other code leaves it empty.
            when (item.order.order_status) {
                10 -> itemView.findViewById<TextView>(R.id.agent_state_tv).text = "进行中"
                20 -> itemView.findViewById<TextView>(R.id.agent_state_tv).text = "取消"
                21 -> itemView.findViewById<TextView>(R.id.agent_state_tv).text = "待取消"
                30 -> itemView.findViewById<TextView>(R.id.agent_state_tv).text = "已完成"
                else -> itemView.findViewById<TextView>(R.id.agent_state_tv).text = ""
            }
            itemView.findViewById<TextView>(R.id.agent_order_tv).text = "订单编号：" + item.order.order_no
            itemView.findViewById<TextView>(R.id.agent_name_tv).text = item.order.ordergoods.goods_name
            itemView.findViewById<TextView>(R.id.agent_time_tv).text = item.order.create_time
            // For total_num 3 this gives "共3件商品  实付款：". The paid amount itself goes into
            // agent_integral_tv on the next line.
            itemView.findViewById<TextView>(R.id.agent_consume_tv).text = "共" + item.order.ordergoods.total_num + "件商品  实付款："
            itemView.findViewById<TextView>(R.id.agent_integral_tv).text = item.order.ordergoods.total_price
            // Leading spaces pad the money before "元". For example, money 12.5 gives "
            // 12.5元".
            itemView.findViewById<TextView>(R.id.agent_return_tv).text = "       " + item.money + "元"
            return Glide.with(context).load(item.order.ordergoods.goodsimg)
                .into(itemView.findViewById<ImageView>(R.id.agent_order_iv))
        }

    }

}
