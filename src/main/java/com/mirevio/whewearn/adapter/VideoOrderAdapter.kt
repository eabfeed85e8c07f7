/*
 * Renders paged order rows with load-more support, each showing order number, account, type, time,
 * price, name and icon, plus a receive label and a delete button. Taps go to the listener given
 * through setListener: a receive tap reports the row position, and a confirmed delete reports the
 * order number. The listener is lateinit, so setListener must be called before the first tap.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.VideoOrderlist

class VideoOrderAdapter: BaseQuickAdapter<VideoOrderlist,BaseViewHolder>(R.layout.video_order_item), LoadMoreModule {
    interface ItemViewClickListener{
        fun onItemClickListener(position: Int)
        fun deleteOrder(customer_order_no: String)
    }
    private lateinit var listener: ItemViewClickListener

    fun setListener(listener: ItemViewClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: VideoOrderlist) {
        // Registers order_receive with the adapter's child-click handling on each bind, while
        // video_receive and video_delete get their own listeners below.
        addChildClickViewIds(R.id.order_receive)
        holder.setText(R.id.video_number_tx,"订单编号："+item.customer_order_no)
            .setText(R.id.video_phone_tv,"充值账号："+item.charge_account)
            .setText(R.id.video_type_tv,"订单类型："+item.product_type)
            .setText(R.id.video_time_tv,"创建时间："+item.create_time)
            .setText(R.id.video_price_tv,item.order_price)
            .setText(R.id.video_name_tv,item.product_name)
        Glide.with(context).load(item.img).into(holder.getView(R.id.video_icon_iv))
        val video_receive = holder.getView<TextView>(R.id.video_receive)
        // Only receivestate 1 attaches a click listener; 2 and 3 just show a label with the
        // integral, and any other value leaves the label unchanged. A listener from an earlier
        // bind of this row is dropped first.
        video_receive.setOnClickListener(null)
        when(item.receivestate){
            1 -> {
                video_receive.text = "可领${item.integral}积分"
                video_receive.setBackgroundResource(R.drawable.exchange_gradient20dp_bg)
                video_receive.setTextColor(Color.parseColor("#FF3A3A"))
                video_receive.setOnClickListener {
                    // layoutPosition is read when the tap happens, not when the row was bound, so
                    // the reported index matches the row's current place in the layout.
                    listener.onItemClickListener(holder.layoutPosition)
                }
            }
            2 ->{
                video_receive.setBackgroundResource(R.drawable.fdf2f0_16)
                video_receive.text = "已领${item.integral}积分"
                video_receive.setTextColor(Color.parseColor("#FF3A3A"))
            }
            3 ->{
                video_receive.setBackgroundResource(R.drawable.fdf2f0_16)
                video_receive.text = "待结算${item.integral}积分"
                video_receive.setTextColor(Color.parseColor("#FF3A3A"))
            }
        }
        holder.getView<TextView>(R.id.video_delete)
            .setOnClickListener {
                // Deletion needs confirmation. Only the confirm action calls deleteOrder, passing
                // the order number captured at bind time, and the cancel action does nothing. The
                // popup is destroyed once it is dismissed.
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asConfirm("提示!", "确认删除该订单？", "", "确定", {
                        listener.deleteOrder(item.customer_order_no)
                    }, {}, false)
                    .show()
            }
    }
}
