/*
 * Binds one local mall order per row: header texts, shop logo, a nested goods list, and a status
 * label with delete, cancel and pay buttons. The status and buttons are chosen from
 * delivery_status, order_status, receipt_status, is_comment and pay_status. Button taps go through
 * an ItemViewClickListener that setListener must supply before any tap. Delete and cancel first
 * ask for confirmation in an XPopup dialog, while pay and refund call the listener directly.
 */
package com.mirevio.whewearn.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.LocalOrderlist

class MallLocalOrderAdapter : BaseQuickAdapter<LocalOrderlist, BaseViewHolder>(R.layout.item_mall_local_order),
    LoadMoreModule {

    /**
     * Read only inside click lambdas, so binding works before setListener, but a tap on an unset
     * listener throws.
     */
    private lateinit var listener: ItemViewClickListener

    fun setListener(listener: ItemViewClickListener) {
        this.listener = listener
    }

    /**
     * Each callback receives only the order_no of the tapped row, not the item itself.
     */
    interface ItemViewClickListener {
        fun deleteOrder(order_no: String)
        fun cancelOrder(order_no: String)
        fun payOrder(order_no: String)
        fun applyForRefund(order_no: String)
    }

    override fun convert(holder: BaseViewHolder, item: LocalOrderlist) {
        holder.setText(R.id.local_order_number, "订单编号：${item.order_no}")
            .setText(R.id.local_order_shopname, item.shopname)
            .setText(R.id.local_order_time, "时间：${item.create_time}")
            .setText(R.id.local_order_total, "共${item.num}件商品，总金额￥${item.pay_price}")
        Glide.with(context).load(item.logo_img).into(holder.getView<ImageView>(R.id.local_order_logo))
        // A fresh LinearLayoutManager and goods adapter are attached on every bind, so a recycled
        // row never keeps the previous order's goods.
        val rv: RecyclerView = holder.getView(R.id.local_order_rv)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = MallLocalOrderGoodsAdapter(item.goodslist)
        // 按钮
        val deleteBtn: TextView = holder.getView(R.id.delete_order)
        val payBtn: TextView = holder.getView(R.id.pay_order)
        val cancelBtn: TextView = holder.getView(R.id.cancel_order)
        val statusTv: TextView = holder.getView(R.id.local_order_status)
        // Rows with delivery_status 10 take their label from order_status alone. Cancel shows for
        // 10 (in progress) and 30 (pending cancellation), and delete shows for every known status.
        // Any other value hides both.
        if (item.delivery_status == 10) {
            when (item.order_status) {
                10 -> {
                    statusTv.text = "进行中"
                    deleteBtn.visibility = View.VISIBLE
                    cancelBtn.visibility = View.VISIBLE
                }
                20 -> {
                    statusTv.text = "取消"
                    deleteBtn.visibility = View.VISIBLE
                    cancelBtn.visibility = View.GONE
                }
                30 -> {
                    statusTv.text = "待取消"
                    deleteBtn.visibility = View.VISIBLE
                    cancelBtn.visibility = View.VISIBLE
                }
                else -> {
                    statusTv.text = "未知"
                    deleteBtn.visibility = View.GONE
                    cancelBtn.visibility = View.GONE
                }
            }
        } else {
            // Pay is hidden here, but the pay_status block further down runs afterwards and sets
            // its final visibility. Cancel stays hidden throughout this branch.
            cancelBtn.visibility = View.GONE
            payBtn.visibility = View.GONE
            when (item.order_status) {
                10 -> {
                    // With receipt_status 10 the row reads shipped and delete is hidden. Any other
                    // value reads received and allows delete.
                    if (item.receipt_status == 10) {
                        statusTv.text = "已发货"
                        deleteBtn.visibility = View.GONE
                    } else {
                        statusTv.text = "已收货"
                        deleteBtn.visibility = View.VISIBLE
                    }
                }
                40 -> {
                    if (item.is_comment == 0) {
                        statusTv.text = "待评价"
                        deleteBtn.visibility = View.VISIBLE
                    } else {
                        statusTv.text = "已完成"
                        deleteBtn.visibility = View.VISIBLE
                    }
                }
                else -> {
                    statusTv.text = "未知"
                    deleteBtn.visibility = View.GONE
                    cancelBtn.visibility = View.GONE
                }
            }
        }
        // The confirm lambda runs only when the dialog's confirm button is pressed.
        // isDestroyOnDismiss releases the popup once it closes, so each tap builds a new one.
        deleteBtn.setOnClickListener {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm("提示!", "确认删除该订单？", "",
                    "确定", { listener.deleteOrder(item.order_no) }, {}, false)
                .show()
        }
        cancelBtn.setOnClickListener {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm("提示!", "确认取消该订单？", "",
                    "确定", { listener.cancelOrder(item.order_no) }, {}, false)
                .show()
        }
        // order_status 20 (cancelled) hides pay whatever pay_status is. Otherwise pay_status picks
        // the label, and 30 and 40 show the button disabled with the other background so it cannot
        // be tapped.
        if (item.order_status == 20) {
            payBtn.visibility = View.GONE
        } else {
            when (item.pay_status) {
                10 -> {
                    payBtn.text = "去支付"
                    payBtn.isEnabled = true
                    payBtn.visibility = View.VISIBLE
                    payBtn.setBackgroundResource(R.drawable.spec_5dp_sel)
                }
                40 -> {
                    payBtn.text = "退款中"
                    payBtn.isEnabled = false
                    payBtn.visibility = View.VISIBLE
                    payBtn.setBackgroundResource(R.drawable.spec_5dp_nor)
                }
                50 -> {
                    payBtn.text = "已拒绝"
                    payBtn.isEnabled = true
                    payBtn.visibility = View.VISIBLE
                    payBtn.setBackgroundResource(R.drawable.spec_5dp_sel)
                }
                30 -> {
                    payBtn.text = "已退款"
                    payBtn.isEnabled = false
                    payBtn.visibility = View.VISIBLE
                    payBtn.setBackgroundResource(R.drawable.spec_5dp_nor)
                }
                20 -> {
                    payBtn.text = "申请退款"
                    payBtn.isEnabled = true
                    payBtn.visibility = View.VISIBLE
                    payBtn.setBackgroundResource(R.drawable.spec_5dp_sel)
                }
                else -> payBtn.visibility = View.GONE
            }
        }
        // Routing goes by the visible label: only "去支付" pays, so the enabled "已拒绝" and "申请退款"
        // states both call applyForRefund. For example, delivery_status 20, order_status 40,
        // is_comment 0 and pay_status 20 show "待评价", a visible delete, a hidden cancel and an
        // enabled "申请退款" that triggers applyForRefund.
        payBtn.setOnClickListener {
            if (payBtn.text == "去支付") {
                listener.payOrder(item.order_no)
            } else {
                listener.applyForRefund(item.order_no)
            }
        }
    }
}
