/*
 * Lists BdShopOrderBean orders. Each row shows the order number, a status label chosen from
 * order_status, the money amount, and the paid price in red. A nested list of the order's goods
 * uses BdShopOrderChildAdapter. The constructor list is loaded as data in init.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.BdShopOrderBean
import com.mirevio.whewearn.utils.SpanUtil

class BdShopOrderAdapter(var list: List<BdShopOrderBean>) : BaseQuickAdapter<BdShopOrderBean, BaseViewHolder>(
    R.layout.item_bd_shop_order) {
    init {
        setList(list)
    }
    override fun convert(holder: BaseViewHolder, item: BdShopOrderBean) {

        holder.setText(R.id.bd_orderno,"订单编号："+item.order.order_no)
        // Codes 10, 20, 30 and 40 mean in progress, cancelled, awaiting cancel and completed. Any
        // other code shows "未知" (unknown).
        val status=when(item.order.order_status){
            10->"进行中"
            20->"取消"
            30->"待取消"
            40->"已完成"
            else->"未知"
        }
        holder.setText(R.id.bd_status,status)
            .setText(R.id.bd_return,"       "+item.money+"元")
        // The label is plain and only pay_price gets the #FFF54029 colour.
        SpanUtil.create().addSection("实付款：")
            .addForeColorSection(item.order.pay_price, Color.parseColor(  "#FFF54029" ))
            .showIn(holder.getView(R.id.bd_consume))

        val recyclerView = holder.getView<RecyclerView>(R.id.bd_rv)
        // A new child adapter is made on every bind, so a recycled row lists the current order's
        // goods.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = BdShopOrderChildAdapter(item.order.ordergoods)

    }
}
