/*
 * Binds team members into RecyclerView rows, each showing a circular avatar, a name, a time and an
 * edit button that is either shown or hidden. The adapter passes its constructor flags to every
 * bind, so isAgent and levelId are the same for all rows. The member list is read by position, and
 * its size is the item count. Tapping the edit button opens AgentEditActivity for that row's
 * member.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.TeamAgentListBean
import com.mirevio.whewearn.bean.TeamAgentListBeanItem
import com.mirevio.whewearn.ui.activity.AgentEditActivity

class TeamAdapter(val context: Context, val list: TeamAgentListBean, val isAgent: Boolean, val levelId: Int) : RecyclerView.Adapter<TeamAdapter.ViewHolder>() {
    interface ItemClickListener {
        fun onItemClickListener()
    }

    private lateinit var listener: ItemClickListener

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(context: Context, item: TeamAgentListBeanItem, isAgent: Boolean, levelId: Int) {
            Glide.with(context).load(item.head_img).circleCrop().into(itemView.findViewById(R.id.team_item_iv))
            itemView.findViewById<TextView>(R.id.team_item_name_iv).text = item.username
            itemView.findViewById<TextView>(R.id.team_item_time_iv).text = item.addtime
            // The edit button shows when isAgent is true or levelId is 1. For example, isAgent
            // false with levelId 1 shows it, and isAgent false with levelId 2 hides it. Visibility
            // is set on every path, so a recycled row never keeps the setting of the member bound
            // before it.
            if (isAgent) {
                itemView.findViewById<TextView>(R.id.team_agent_edit_tv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.team_agent_edit_tv)
                    .setOnClickListener {
                        // The member id goes into the extra as a String while levelId stays an
                        // Int, so the receiving activity must read each with the matching type.
                        context.startActivity(Intent(context, AgentEditActivity::class.java)
                            .putExtra("sub_user_id", item.user_id.toString())
                            .putExtra("levelId", levelId))
                    }
            } else {
                if (levelId == 1) {
                    itemView.findViewById<TextView>(R.id.team_agent_edit_tv).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.team_agent_edit_tv)
                        .setOnClickListener {
                            context.startActivity(Intent(context, AgentEditActivity::class.java)
                                .putExtra("sub_user_id", item.user_id.toString())
                                .putExtra("levelId", levelId))
                        }
                } else {
                    itemView.findViewById<TextView>(R.id.team_agent_edit_tv).visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(context, R.layout.team_item_layout, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(context, list[position], isAgent, levelId)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
