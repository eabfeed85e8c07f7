/*
 * Lists claimed agent orders from a fixed list through a plain RecyclerView adapter, and each view
 * holder fills its row from one DiscountAgentItem. Rows are inflated with the adapter's own
 * context and no parent. Every bind looks its views up again by id instead of caching them.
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
import com.mirevio.whewearn.bean.DiscountAgentItem

class DiscountAgentAdapter(val context: Context,val list:List<DiscountAgentItem>):RecyclerView.Adapter<DiscountAgentAdapter.ViewHolder>() {

    /**
     * 创建展示的itemview 内容
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountAgentAdapter.ViewHolder {
        val itemView = View.inflate(context, R.layout.life_agent_item, null)
        return ViewHolder(itemView)
    }

    /**
     * 绑定具体展示的数据
     */
    override fun onBindViewHolder(holder: DiscountAgentAdapter.ViewHolder, position: Int) {
        // The Glide target returned by bindView is not used here.
        holder.bindView(context,list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
        fun bindView(context: Context, item:DiscountAgentItem):ViewTarget<ImageView, Drawable> {
            // Every row gets the same state label.
            itemView.findViewById<TextView>(R.id.agent_state_tv).setText("已领取")
            itemView.findViewById<TextView>(R.id.agent_order_tv).setText("订单编号："+item.order_sn)
            // type_id 1 and 3 give the same product label, and 2 gives a different one. Any other
            // id leaves the label unset by this bind.
            when(item.type_id){
                1->itemView.findViewById<TextView>(R.id.agent_name_tv).setText("袋子机")
                2->itemView.findViewById<TextView>(R.id.agent_name_tv).setText("漱口水")
                3->itemView.findViewById<TextView>(R.id.agent_name_tv).setText("袋子机")
            }
            itemView.findViewById<TextView>(R.id.agent_time_tv).setText(item.addtime)

            // source 1 and 2 each pick a fixed method label. For any other source, the label is
            // set only when pay_type is 3.
            when(item.source){
                1->itemView.findViewById<TextView>(R.id.agent_consume_tv).setText("免费领取")
                2->itemView.findViewById<TextView>(R.id.agent_consume_tv).setText("积分兑换")
                else->{
                    when(item.pay_type){
                        3-> itemView.findViewById<TextView>(R.id.agent_consume_tv).setText("微信支付")
                    }
                }
            }

            // The integral field is hidden on every row. The return field shows money after a run
            // of spaces.
            itemView.findViewById<TextView>(R.id.agent_integral_tv).visibility= View.GONE
            itemView.findViewById<TextView>(R.id.agent_return_tv).setText("       "+item.money)
            return Glide.with(context).load(item.img).into(itemView.findViewById<ImageView>(R.id.agent_order_iv))
        }
    }


}
