/*
 * Shows the user's collected tasks with image, description, points, remaining count, average
 * completion time and bean reward. It supports paged loading through LoadMoreModule. Tapping the
 * cancel control opens an XPopup confirm dialog. Confirming calls TaskCollecInf.cancelCollec with
 * the item's id, and cancelling does nothing. setTaskCollecInf must run before any confirm, since
 * the field is lateinit.
 */
package com.mirevio.whewearn.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData

class TaskCollecAdapter :
    BaseQuickAdapter<ResultData.TaskCollecBean, BaseViewHolder>(R.layout.item_task_collec), LoadMoreModule {
    private lateinit var taskCollecInf: TaskCollecInf

    fun setTaskCollecInf(taskCollecInf: TaskCollecInf) {
        this.taskCollecInf = taskCollecInf
    }

    override fun convert(holder: BaseViewHolder, item: ResultData.TaskCollecBean) {
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.img))
        holder.setText(R.id.name,item.name)
 holder.setText(R.id.info,item.info)
 // Labels are built by concatenation. For example, integral 5 gives "+5积分" and num 12 gives
 // "余量12".
 holder.setText(R.id.integral,"+"+item.integral+"积分")
 holder.setText(R.id.task_count,"余量"+item.num)
 holder.setText(R.id.time,"人均完成时长"+item.people_time)
 holder.setText(R.id.num,"+"+item.money+"智享豆")
        holder.getView<TextView>(R.id.cancel_collec).setOnClickListener {
            // isDestroyOnDismiss(true) releases the popup after it closes, so each tap builds a
            // new dialog.
            XPopup.Builder(this.context).isDestroyOnDismiss(true)
                .asConfirm("提示!", "确认取消收藏该商品？", "", "确定",
                 {
                     taskCollecInf.cancelCollec(item.id)
                 }, {

                }, false).show()
        }

    }

    interface TaskCollecInf{
        fun cancelCollec(adv_id:String)
    }
}
