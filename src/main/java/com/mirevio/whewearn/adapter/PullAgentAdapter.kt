/*
 * Lists PullAgentItem records, each row showing the linked order's image and adv_name together
 * with the item's own add time and money amount.
 */
package com.mirevio.whewearn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.PullAgentItem

class PullAgentAdapter(val context: Context, val list: List<PullAgentItem>) :
    RecyclerView.Adapter<PullAgentAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = View.inflate(context, R.layout.pull_agent_item, null);
        return ViewHolder(inflate);
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "Recycle")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(context, list[position]);
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun bindView(context: Context, item: PullAgentItem) {
            // Image and name are read from the nested order object, while time and money come from
            // the item itself.
            Glide.with(context).load(item.order.img).into(itemView.findViewById<ImageView>(R.id.pull_agent_iv))
            itemView.findViewById<TextView>(R.id.pull_agent_name_tv).text = item.order.adv_name
            itemView.findViewById<TextView>(R.id.pull_agent_time_tv).text = item.addtime
            // Money is shown after six leading spaces and with the 元 suffix, so money "8" displays
            // as "      8元".
            itemView.findViewById<TextView>(R.id.pull_agent_return_tv).text =
                "      " + item.money + "元"
        }
    }

    override fun getItemCount(): Int {
        return list.size;
    }
}
