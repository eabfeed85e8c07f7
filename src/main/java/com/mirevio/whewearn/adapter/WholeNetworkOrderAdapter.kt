/*
 * Fills a paged order list using BaseQuickAdapter with load-more support. For each order, convert
 * shows the order number, title, pay time, status, shop icon and price. It also wires two actions
 * through ItemViewClickListener: deleting an order after a confirm dialog, and claiming points by
 * row position. setListener must be called before any delete confirmation or claim tap, because
 * both click handlers read the lateinit listener.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.Orderlist
import com.mirevio.whewearn.utils.SpanUtil

class WholeNetworkOrderAdapter() : BaseQuickAdapter<Orderlist,BaseViewHolder>(R.layout.mall_order_item),
    LoadMoreModule {

        /**
         * Reading this before setListener has run throws UninitializedPropertyAccessException, and
         * that happens inside a click handler.
         */
        private lateinit var listener : ItemViewClickListener

    fun setListener(listener: ItemViewClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: Orderlist) {
        holder.setText(R.id.order_number_tx, "订单编号："+item.order_sn)
            .setText(R.id.order_name_tv, item.order_title)
            .setText(R.id.order_time_tv, item.pay_time)
            .setText(R.id.order_start_tv, item.status_desc)
        // The delete button is shown for every status text other than these two exact strings. Any
        // other text, including an empty one, shows it.
        if ((item.status_desc != "待发货") && (item.status_desc != "待收货")){
            holder.getView<TextView>(R.id.delete_order).visibility = View.VISIBLE
        }else{
            holder.getView<TextView>(R.id.delete_order).visibility = View.GONE
        }
        holder.getView<TextView>(R.id.delete_order).setOnClickListener {

            // The dialog is destroyed on dismiss. Confirming passes this item's order_sn to
            // deleteOrder, and cancelling does nothing.
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .asConfirm("提示!", "确认删除该订单？", "",
                    "确定", { listener.deleteOrder(item.order_sn) }, {  }, false)
                .show()
        }

        Glide.with(context).load(item.icon)
            .into(holder.getView<ImageView>(R.id.shop_avatar))

        // This is the same view that the receivestate 1 branch fetches again to set its text.
        var tv = holder.getView<TextView>(R.id.order_receive);

        // Only receivestate 1 makes the label tappable for claiming. 2 and 3 show the amount as
        // claimed or pending, and any other value leaves the label as it was. A listener from an
        // earlier bind of this row is dropped first.
        tv.setOnClickListener(null)
        when (item.receivestate) {
            1 -> {
                holder.getView<TextView>(R.id.order_receive).text = "可领${item.integral}积分"

                tv.setBackgroundResource(R.drawable.exchange_gradient20dp_bg)
                tv.setTextColor(Color.parseColor("#ffffff"))
                // layoutPosition is read when the tap happens, not when the row is bound, so the
                // position it reports matches the row's current place.
                tv.setOnClickListener {
                    listener.onItemClickListener(holder.layoutPosition)
                }
            }
            2 -> {
                tv.setBackgroundResource(R.drawable.fdf2f0_16)
                tv.text = "已领${item.integral}积分"
                tv.setTextColor(Color.parseColor("#FF3A3A"))
            }
            3 -> {
                tv.setBackgroundResource(R.drawable.fdf2f0_16)
                tv.text = "待结算${item.integral}积分"
                tv.setTextColor(Color.parseColor("#FF3A3A"))
            }
            else -> {
            }
        }

        // The price is built as two sections, "￥" followed by pay_price. The "￥" section gets a
        // relative size of 0.8f, so pay_price "12.50" shows as a smaller ￥ before 12.50.
        SpanUtil.create()
            .addSection("￥").setRelSize("￥",0.8f)
            .addSection(item.pay_price)
            .showIn(holder.getView<TextView>(R.id.order_price_tv))

    }

    /**
     * The host supplies this interface. It receives the adapter position of a claim tap and the
     * order_sn of a confirmed delete.
     */
    interface ItemViewClickListener{
        fun onItemClickListener(position: Int)
        fun deleteOrder(order_sn : String)
    }

}
