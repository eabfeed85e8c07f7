/*
 * Renders paged VIP order rows with load-more support, turning numeric order types and string
 * order states into labelled text. The amount shown is DoubleUtils().mul of order_price and
 * buy_num, not order_price alone.
 */
package com.mirevio.whewearn.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.utils.DoubleUtils

class VideoVIPOrderAdapter : BaseQuickAdapter<ResultData.OrderList,BaseViewHolder>(R.layout.item_video_order),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ResultData.OrderList) {
        holder.setText(R.id.customer_order_no,"订单编号："+item.customer_order_no)
            .setText(R.id.product_name,"商品名称："+item.product_name)
            .setText(R.id.charge_account,"充值账号："+item.charge_account)
            .setText(R.id.order_price,"充值金额："+ DoubleUtils().mul(item.order_price,item.buy_num))
            .setText(R.id.create_time,"创建时间："+item.create_time)
            .setText(R.id.integral,"返"+item.integral+"积分")
        // Types 1 to 3 get their own labels; any other value, such as 0 or 4, is shown as direct
        // charge.
        when(item.order_type){
            1 -> holder.setText(R.id.order_type,"订单类型：话费")
            2 -> holder.setText(R.id.order_type,"订单类型：流量")
            3 -> holder.setText(R.id.order_type,"订单类型：卡密")
            else -> holder.setText(R.id.order_type,"订单类型：直充")
        }
        // States are matched as exact strings, so any value other than exactly success, failed or
        // processing, including a different casing, shows as unprocessed.
        when(item.order_state){
            "success" ->  holder.setText(R.id.order_state,"订单状态：成功")
            "failed" ->  holder.setText(R.id.order_state,"订单状态：失败")
            "processing" ->  holder.setText(R.id.order_state,"订单状态：处理中")
            else -> holder.setText(R.id.order_state,"订单状态：未处理")
        }
    }
}
