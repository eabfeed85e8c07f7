/*
 * Shows a list of welfare tasks in a RecyclerView and opens TaskDetailsActivity for the row that
 * is tapped. The adapter keeps the whole bean and reads its list directly, both for the item count
 * and for each bind. Each row shows the point reward, an image, the name, the remaining count and
 * the average completion time. The type string is fixed at construction and applies to every row
 * alike.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.AvdList
import com.mirevio.whewearn.bean.WelfareAvdListBean
import com.mirevio.whewearn.ui.activity.TaskDetailsActivity

/**
 * Items come from welfareAvdListBean.list; type "3" shows the reward-bean label with the money
 * amount, and type "2" hides it.
 */
class WelfareAvdAdapter(val context: Context, private val welfareAvdListBean: WelfareAvdListBean,private val type:String) :
    RecyclerView.Adapter<WelfareAvdAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With a null root, View.inflate does not apply the layout_ attributes of the XML root
        // view against the RecyclerView.
        val view = View.inflate(context, R.layout.wekfare_avd_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes the same list that getItemCount measures, so any change to that
        // list's size must be followed by a notify call.
        holder.bindView(context, welfareAvdListBean.list[position],type)
    }

    override fun getItemCount(): Int {
        return welfareAvdListBean.list.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(context: Context,item : AvdList,type:String) {
            // If type is neither "3" nor "2", a recycled row keeps the reward label's text and
            // visibility from its earlier bind.
            if (type=="3"){
                itemView.findViewById<TextView>(R.id.welfare_reward_bean).text="+"+item.money+"智享豆"
                itemView.findViewById<TextView>(R.id.welfare_reward_bean).visibility= View.VISIBLE
            }else if(type=="2"){
                itemView.findViewById<TextView>(R.id.welfare_reward_bean).visibility= View.GONE
            }
            // Both branches set visibility explicitly because rows are recycled: a non-empty
            // order_id shows the submit label, and an empty one hides it.
            if (item.order_id.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.task_submit_tv).visibility = View.VISIBLE
            }else {
                itemView.findViewById<TextView>(R.id.task_submit_tv).visibility = View.GONE
            }

            itemView.findViewById<TextView>(R.id.welfare_reward_integral).text="+"+item.integral+"积分"
            Glide.with(context).load(item.img).into(itemView.findViewById<ImageView>(R.id.welfare_item_iv))
            itemView.findViewById<TextView>(R.id.welfare_item_name).text=item.name
            // Values are joined into one string, so num 5 and complete_num 10 give
            // "余量5人均完成时长10分钟".
            itemView.findViewById<TextView>(R.id.welfare_item_info).text="余量"+item.num+"人均完成时长"+item.complete_num+"分钟"

            // A new listener replaces the old one on each bind, so a tap always uses the bound
            // item: id is sent as the string extra "taskId" and name as "tile".
            itemView.setOnClickListener {
                context.startActivity(
                    Intent(context, TaskDetailsActivity::class.java)
                        .putExtra("taskId", item.id.toString())
                        .putExtra("tile", item.name)
                )
            }

        }

    }
}
