/*
 * A RecyclerView adapter over TeamAgentListBean. The bean is indexed like a list and its size
 * gives the item count. Each row inflates team_item_layout.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.TeamAgentListBean
import com.mirevio.whewearn.bean.TeamAgentListBeanItem

class WisDomBeanAdapter(val context: Context, val list: TeamAgentListBean) :
    RecyclerView.Adapter<WisDomBeanAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(context, R.layout.team_item_layout, null)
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
         * The item and context are passed in, but nothing is written to itemView, so every row
         * shows the layout's static content.
         */
        fun bindView(context: Context, item: TeamAgentListBeanItem) {
        }
    }
}
