/*
 * Shows a fixed list of ReceiveDeviceItem records, one row per record, all with the same layout.
 * onCreateViewHolder inflates a row and onBindViewHolder passes the record at that position to
 * ViewHolder.bindView. bindView fills each label with a Chinese prefix and the matching field. It
 * also picks a device-type label from type_id and shows or hides the points line.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ReceiveDeviceItem

class ReceiveDeviceAdapter(
    val context: Context,
    val list: List<ReceiveDeviceItem>
) : RecyclerView.Adapter<ReceiveDeviceAdapter.ViewHolder>() {
    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(context, R.layout.receive_item_layout, null)
        return ViewHolder(view)
    }

    /**
     * 数据绑定
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    /**
     * 获取数据数量
     */
    override fun getItemCount() = list.size

    /**
     * This holder keeps no view references, so bindView looks up each TextView through
     * findViewById on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(item: ReceiveDeviceItem) {
            itemView.findViewById<TextView>(R.id.receive_item_order).text = "订单编号：${item.order_sn}"
            // Only type_id values 1 to 4 set a device-type label; any other value leaves that
            // TextView's text untouched.
            when (item.type_id){
                1 -> {
                    itemView.findViewById<TextView>(R.id.receive_item_type).text="设配类型：袋子机"
                }
                2 -> {
                    itemView.findViewById<TextView>(R.id.receive_item_type).text="设配类型：漱口水"
                }
                3 -> {
                    itemView.findViewById<TextView>(R.id.receive_item_type).text="设配类型：弹簧机"
                }
                4 -> {
                    itemView.findViewById<TextView>(R.id.receive_item_type).text="设配类型：格子机"
                }
            }
            itemView.findViewById<TextView>(R.id.receive_item_number).text = "设备：${item.macno}"
            itemView.findViewById<TextView>(R.id.receive_item_name).text = "商品名称：${item.goods_name}"
            itemView.findViewById<TextView>(R.id.receive_item_size).text = "兑换数量：${item.num}"
            itemView.findViewById<TextView>(R.id.receive_item_time).text = "兑换时间：${item.addtime}"
            // pay_types is shown as-is, without a prefix.
            itemView.findViewById<TextView>(R.id.receive_item_start).text = item.pay_types
            // An empty integral string hides the points line completely; any other value,
            // including "0", shows it with its points prefix.
            if (item.integral==""){
                itemView.findViewById<TextView>(R.id.receive_item_receive_type).visibility = View.GONE
            }else{
                itemView.findViewById<TextView>(R.id.receive_item_receive_type).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.receive_item_receive_type).text = "消耗积分：${item.integral}"
            }

        }
    }

}
