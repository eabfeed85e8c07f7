/*
 * Shows a list of missions, each row with an icon, a name, the remaining count, and a
 * status-dependent label, colour and pair of action buttons. The adapter only indexes typelist and
 * passes the row's position to ViewHolder.bindView, which reinstalls every click handler on each
 * bind. Taps report that position to an ItemClickListener. onBindViewHolder reads the lateinit
 * listener, so setListener must run before the first bind or binding throws.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.MissionList

import org.jetbrains.anko.textColor

/**
 * @Description:任务列表布局适配器
 */
class MissionAdapter(val context: Context, val typelist: List<MissionList>) :
    RecyclerView.Adapter<MissionAdapter.ViewHolder>() {

    private lateinit var listener: ItemClickListener

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without the parent, so the item root's layout_ attributes are not resolved
        // against the RecyclerView.
        val view = View.inflate(context, R.layout.misson_layout, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position is the index at bind time; the handlers set in bindView keep it until the row
        // is bound again.
        holder.bindView(context, typelist[position], listener, position)
    }

    override fun getItemCount(): Int {
        return typelist.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(
            context: Context,
            item: MissionList,
            listener: ItemClickListener,
            position: Int
        ) {
            // Only the index is reported, so the host maps it back to its own copy of the list.
            itemView.setOnClickListener {
                listener.onItemClick(position)
            }
            Glide.with(context).load(item.img).into(itemView.findViewById<ImageView>(R.id.mission_icon))
            itemView.findViewById<TextView>(R.id.mission_name).text = item.adv_name
            itemView.findViewById<TextView>(R.id.mission_allowance).text = "余量：${item.num}"
            // Statuses 1 and 3 show the controller row with submit and revoke. Statuses 2 (pending
            // review) and 4 (completed) hide the whole row, so no action is offered.
            when (item.status) {
                1 -> {//待提交
                    itemView.findViewById<TextView>(R.id.mission_state_tv).text = "待提交"
                    itemView.findViewById<TextView>(R.id.mission_state_tv).textColor =
                        Color.parseColor("#FF804C")
                    itemView.findViewById<TextView>(R.id.mission_submit_btn).text = "提交"
                    itemView.findViewById<TextView>(R.id.mission_revoke_btn).text = "撤销任务"
                    itemView.findViewById<LinearLayout>(R.id.mission_controller_btn).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.mission_revoke_btn).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.mission_submit_btn).visibility =
                        View.VISIBLE
                    // A revoke handler is attached only in the branches where revoke is shown.
                    itemView.findViewById<TextView>(R.id.mission_revoke_btn).setOnClickListener {
                        listener.onRevokeClickListener(position)
                    }
                }
                2 -> {//待审核
                    itemView.findViewById<TextView>(R.id.mission_state_tv).text = "待审核"
                    itemView.findViewById<TextView>(R.id.mission_state_tv).textColor =
                        Color.parseColor("#F99E02")
                    itemView.findViewById<LinearLayout>(R.id.mission_controller_btn).visibility =
                        View.GONE
                }
                3 -> {//审核未通过
                    itemView.findViewById<TextView>(R.id.mission_state_tv).text = "审核未通过"
                    itemView.findViewById<TextView>(R.id.mission_state_tv)
                        .textColor =
                        Color.parseColor("#FF3A3A")
                    itemView.findViewById<TextView>(R.id.mission_submit_btn).text = "重新提交"
                    itemView.findViewById<TextView>(R.id.mission_revoke_btn).text = "撤销任务"
                    itemView.findViewById<LinearLayout>(R.id.mission_controller_btn).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.mission_revoke_btn).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.mission_revoke_btn).setOnClickListener {
                        listener.onRevokeClickListener(position)
                    }
                }
                4 -> {//已完成
                    itemView.findViewById<TextView>(R.id.mission_state_tv).textColor =
                        Color.parseColor("#48C0AC")
                    itemView.findViewById<TextView>(R.id.mission_state_tv).text = "已完成"
                    itemView.findViewById<LinearLayout>(R.id.mission_controller_btn).visibility =
                        View.GONE
                }
            }
            // Set for every status, so both "提交" and "重新提交" report through
            // onResubmitClickListener. In statuses 2 and 4 the button sits inside the hidden row
            // and cannot be tapped.
            itemView.findViewById<TextView>(R.id.mission_submit_btn).setOnClickListener {
                listener.onResubmitClickListener(position)
            }
        }
    }

    /**
     * Host callbacks; each receives the adapter position of the row, not the MissionList item.
     */
    interface ItemClickListener {
        //具体点击事件声明在接口中
        fun onItemClick(position: Int)
        fun onResubmitClickListener(position: Int)
        fun onRevokeClickListener(position: Int)
    }
}
