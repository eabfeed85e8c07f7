/*
 * Binds exchange-order rows for a paged list. Each row shows the first goods entry's name, image,
 * quantity, time and spec chips, and a price prefixed by points or currency depending on type. A
 * status label is picked from delivery_status, order_status, pay_status, receipt_status and
 * is_comment, then read back from the view to decide whether a confirm-receipt or review button
 * appears. Every button forwards to an ItemViewClickListener, which must be set through
 * setListener before the user taps anything.
 */
package com.mirevio.whewearn.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ExchangeData
import com.mirevio.whewearn.utils.SpanUtil

class ExchangeOrderAdapter : BaseQuickAdapter<ExchangeData, BaseViewHolder>(R.layout.mall_order_item_exchange), LoadMoreModule {
    /**
     * 1 shows the points prefix and hides the rebate text; any other value shows the currency
     * prefix and the rebate line. Rows already bound keep their old look until rebound.
     */
    var type: Int=1
    override fun convert(holder: BaseViewHolder, item: ExchangeData) {
        if (type==1){
            holder.getView<View>(R.id.order_integral_tv).visibility = View.GONE
            // The prefix is drawn at 0.8 of normal size before pay_price, so pay_price "100" shows
            // the points prefix followed by 100.
            SpanUtil.create().addSection("积分").setRelSize("积分",0.8f).addSection(item.pay_price).showIn(holder.getView<TextView>(R.id.order_price_tv))
        }else{
            holder.getView<View>(R.id.order_integral_tv).visibility = View.VISIBLE
            holder.getView<View>(R.id.order_price_tv).visibility = View.VISIBLE
            SpanUtil.create().addSection("￥").setRelSize("￥",0.8f).addSection(item.pay_price).showIn(holder.getView<TextView>(R.id.order_price_tv))
        }
        // Only goods[0] feeds the row, so an order with an empty goods list throws here; the
        // rebate text is built from goods[0].integral.
        holder.setText(R.id.order_number_tx, "订单编号：" + item.order_no).setText(R.id.order_name_tv, item.goods[0].goods_name).setText(R.id.order_integral_tv, "返" + item.goods[0].integral + "积分").setText(R.id.order_time_tv, item.create_time).setText(R.id.order_consume_tv, "共" + item.goods[0].total_num + "件商品 消耗：")


        val recyclerView: RecyclerView = holder.getView<RecyclerView>(R.id.sku_rv)
        // Null or empty goods_props hides the spec list. Otherwise a wrapping row layout that
        // refuses vertical scrolling is installed, with a new layout manager and FlexboxAdapter
        // built on every bind.
        if (item.goods[0].goods_props==null||item.goods[0].goods_props.isEmpty()||item.goods[0].goods_props.size==0) {
            recyclerView.visibility = View.GONE
        }else{
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = object : FlexboxLayoutManager(context, FlexDirection.ROW,
                FlexWrap.WRAP) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            val list: MutableList<String> = ArrayList()
            // Each prop adds its value.name as one chip, in prop order.
            for (bean in item.goods[0].goods_props) {
                list.add(bean.value.name)
            }
            val flexboxAdapter = FlexboxAdapter(list)
            recyclerView.adapter = flexboxAdapter
        }

        // Holders are recycled, so the status label is cleared and the receive, cancel, pay and
        // delete buttons are reset to hidden before the status branches turn some of them back on.
        holder.getView<View>(R.id.order_receive).visibility = View.GONE
        Glide.with(context).load(item.goods[0].goods_image).into(
            holder.getView<ImageView>(R.id.order_iv)
        )
        val cancel_tv: TextView = holder.getView<TextView>(R.id.cancel_order)
        cancel_tv.visibility = View.GONE
        val pay_tv: TextView = holder.getView<TextView>(R.id.pay_order)
        pay_tv.visibility = View.GONE
        holder.setText(R.id.order_start_tv, "")
        holder.getView<View>(R.id.delete_order).visibility = View.GONE
        // delivery_status 10 selects this table. In it, order_status 10 shows cancel and splits on
        // pay_status, while 20 and 21 give cancelled-style labels with delete shown; other
        // order_status values leave the label empty.
        if (item.delivery_status== 10) {
            when (item.order_status) {
                10 -> {
                    holder.getView<View>(R.id.cancel_order).visibility = View.VISIBLE
                    holder.getView<View>(R.id.cancel_order).setOnClickListener {
                        listener.cancelOrder(
                            item.order_id
                        )
                    }
                    // pay_status 10 shows the pending-payment label plus pay, cancel and delete;
                    // any other pay_status shows the awaiting-shipment label.
                    if (item.pay_status== 10) {
                        holder.setText(R.id.order_start_tv, "待支付")
                        holder.getView<View>(R.id.delete_order).visibility = View.VISIBLE
                        pay_tv.visibility = View.VISIBLE
                        cancel_tv.visibility = View.VISIBLE
                        cancel_tv.setOnClickListener { listener.cancelOrder(item.order_id) }
                        // goods_type 2 routes payment to wxPay and every other type to pay, both
                        // with order_id.
                        pay_tv.setOnClickListener { if (item.goods_type== 2) {
                            listener.wxPay(item.order_id)
                        } else {
                            listener.pay(
                                item.order_id
                            )
                        }
                        }
                    } else {
                        holder.setText(R.id.order_start_tv, "待发货")
                        holder.getView<View>(R.id.delete_order).visibility = View.GONE
                    }
                }
                20 -> {
                    holder.setText(R.id.order_start_tv, "已取消")
                    holder.getView<View>(R.id.delete_order).visibility = View.VISIBLE
                }
                21 -> {
                    holder.setText(R.id.order_start_tv, "待取消")
                    holder.getView<View>(R.id.delete_order).visibility = View.VISIBLE
                }
            }
        } else {
            // For any other delivery_status, order_status 10 gives the shipped label when
            // receipt_status is 10. Status 30 gives awaiting-review when is_comment is 0 and
            // completed otherwise; unmatched values keep the label empty.
            when (item.order_status) {
                10 -> if (item.delivery_status== 10) {
                    holder.setText(R.id.order_start_tv, "待发货")
                    holder.getView<View>(R.id.delete_order).visibility = View.GONE
                } else if (item.receipt_status== 10) {
                    holder.setText(R.id.order_start_tv, "已发货")
                    holder.getView<View>(R.id.delete_order).visibility = View.GONE
                }

                30 -> if (item.is_comment== 0) {
                    holder.setText(R.id.order_start_tv, "待评价")
                    holder.getView<View>(R.id.delete_order).visibility = View.VISIBLE
                } else {
                    holder.setText(R.id.order_start_tv, "已完成")
                    holder.getView<View>(R.id.delete_order).visibility = View.VISIBLE
                }
            }
        }
        // Delete always gets a handler but is visible only where a branch above turned it on; it
        // passes order_no, while cancel and pay pass order_id.
        holder.getView<View>(R.id.delete_order).setOnClickListener { listener.deleteOrder(item.order_no) }
        // The button choice reads back the label just set, so this must stay after the status
        // branches. A shipped label shows confirm-receipt and an awaiting-review label shows
        // review, each reporting holder.layoutPosition as read at tap time.
        val textView: TextView = holder.getView(R.id.order_start_tv)
        val s = textView.text
        if (s == "已发货") {
            holder.getView<View>(R.id.order_receive).visibility = View.VISIBLE
            holder.setText(R.id.order_receive, "确认收货")
            holder.getView<View>(R.id.order_receive).setOnClickListener { listener.onItemReceivingClickListener(holder.layoutPosition) }
        } else if (s == "待评价") {
            holder.getView<View>(R.id.order_receive).visibility = View.VISIBLE
            holder.setText(R.id.order_receive, "评价")
            holder.getView<View>(R.id.order_receive).setOnClickListener { listener.onItemEvaluateClickListener(holder.layoutPosition) }
        }
    }

    /**
     * 自定义按钮的监听事件
     */
    interface ItemViewClickListener {
        fun cancelOrder(order_id: String)
        fun pay(order_id: String)
        fun wxPay(order_id: String)
        fun deleteOrder(order_no: String)
        fun onItemReceivingClickListener(position: Int)
        fun onItemEvaluateClickListener(position: Int)
    }

    /**
     * The listener is read only inside click handlers, so an adapter without setListener fails
     * with an uninitialized-property error at the first tap, not at bind time.
     */
    private lateinit var listener: ItemViewClickListener //点击监听

    fun setListener(listener: ItemViewClickListener) {
        this.listener = listener
    }

}
