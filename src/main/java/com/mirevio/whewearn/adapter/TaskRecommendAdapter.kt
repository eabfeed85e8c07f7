/*
 * Lists recommended tasks from a TaskRecommendBean, read by index and size, showing an icon, name,
 * summary, points and bean reward. bindView fills the views and sends taps on the whole row to
 * ItemClickListener with the bound position. setListener must run before binding, because the
 * lateinit listener is read in onBindViewHolder. taskRecommendBean is a var, so after it is
 * replaced the RecyclerView needs a notify call to show the new data.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.TaskRecommendBean
import com.mirevio.whewearn.bean.TaskRecommendBeanItem

class TaskRecommendAdapter(
    val context: Context,
    var taskRecommendBean: TaskRecommendBean
) :
    RecyclerView.Adapter<TaskRecommendAdapter.ViewHolder>() {
    private lateinit var listener: ItemClickListener

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(context: Context,task: TaskRecommendBeanItem,listener: ItemClickListener,position: Int) {
            Glide.with(context).load(task.img ).into(itemView.findViewById<ImageView>(R.id.task_item_icon))
            itemView.findViewById<TextView>(R.id.task_item_name).text=task.name
            itemView.findViewById<TextView>(R.id.task_item_synopsis).text=task.info
            // Points are shown as, for example, "· 10积分" when integral is 10.
            itemView.findViewById<TextView>(R.id.task_item_integral_tv).text="· "+task.integral+"积分"
            // This is an exact text match, so "0.00" hides the reward view, but "0" or "0.0" keeps
            // it visible and shows the amount.
            if (task.money.equals("0.00")){
                itemView.findViewById<TextView>(R.id.task_item_money_tv).visibility=View.GONE
            }else{
                itemView.findViewById<TextView>(R.id.task_item_money_tv).visibility=View.VISIBLE
                itemView.findViewById<TextView>(R.id.task_item_money_tv).text=task.money+"智享豆"
            }
            // The text is set in both cases, so a hidden view still holds the current amount.
            // Together with the branch above, this keeps a recycled row from showing a previous
            // item's reward.
            itemView.findViewById<TextView>(R.id.task_item_money_tv).text=task.money+"智享豆"
            itemView.setOnClickListener {
                listener.onItemClickListener(position)
            }

        }
    }
    override fun getItemCount(): Int {
        return  taskRecommendBean.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without a parent, so the root layout params from task_recommend_item
        // are not applied.
        val view = View.inflate(context, R.layout.task_recommend_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(context,taskRecommendBean[position],listener,position)
    }

    interface ItemClickListener{
        fun onItemClickListener(position:Int)
    }
}
