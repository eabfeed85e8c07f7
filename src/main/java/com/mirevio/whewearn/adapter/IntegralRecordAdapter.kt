/*
 * Lists points records. Each row shows an IntegralRecordItem's name, memo and time, plus a signed
 * amount whose unit depends on the record's status.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.IntegralRecordItem

class IntegralRecordAdapter(val context: Context, val list: List<IntegralRecordItem>) : RecyclerView.Adapter<IntegralRecordAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = View.inflate(context, R.layout.integral_record_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(context, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(context: Context, item: IntegralRecordItem) {
            itemView.findViewById<TextView>(R.id.item_record_name_tv).text = item.advname
            itemView.findViewById<TextView>(R.id.item_record_info_tv).text = item.memo
            itemView.findViewById<TextView>(R.id.item_record_name_time).text = item.addtime
            // type 1 is shown with "+" and any other type with "-". status 1 labels the amount 智享豆
            // and any other status 积分. For example, type 1, status 2 and money 5 give "+5积分".
            val sign = if (item.type == 1) "+" else "-"
            if (item.status == 1) {
                itemView.findViewById<TextView>(R.id.item_record_tv).text = sign + item.money + "智享豆"
            } else {
                itemView.findViewById<TextView>(R.id.item_record_tv).text = sign + item.money + "积分"
            }
        }

    }

}
