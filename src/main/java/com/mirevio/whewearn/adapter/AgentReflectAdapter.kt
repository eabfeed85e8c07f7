/*
 * A plain RecyclerView adapter that lists Withdrawal records. onCreateViewHolder inflates the row
 * layout. onBindViewHolder passes the item at that position to ViewHolder.bindView, which writes
 * the remarks, a status label, the money and fee line, and the end time. The item count follows
 * typelist.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.Withdrawal

class AgentReflectAdapter(
    val context: Context,
    val typelist: List<Withdrawal>
) :
    RecyclerView.Adapter<AgentReflectAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With no parent passed, the row root's layout_* attributes have no parent to apply to.
        val view = View.inflate(context, R.layout.agent_reflect_item, null)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(context, typelist[position])
    }
    override fun getItemCount(): Int {
        return typelist.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(context: Context, item: Withdrawal) {

            var stan = itemView.findViewById<TextView>(R.id.agent_reflect_stan)
            stan.setText(item.remarks)

            var tv = itemView.findViewById<TextView>(R.id.agent_reflect_tv)
            var sta=""
            // Codes 0 to 3 mean applying, agreed, refused and cancelled. Any other code leaves the
            // label empty.
            when(item.status){
                0-> sta="申请中"
                1-> sta="已同意"
                2-> sta="已拒绝"
                3-> sta="已取消"

            }
            tv.setText(sta)

            var money = itemView.findViewById<TextView>(R.id.agent_reflect_money)
            // For example, money 10 and sxf 1 give "到账：10--手续费：1".
            money.setText("到账：" + item.money+"--手续费："+item.sxf)

            var time = itemView.findViewById<TextView>(R.id.agent_reflect_time)
            time.setText(item.endtime)


        }

    }


}
