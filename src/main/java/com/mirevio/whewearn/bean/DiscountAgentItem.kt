package com.mirevio.whewearn.bean

/**
 * 优惠卷代理ITEM
 */
data class DiscountAgentItem(
    val addtime: String,
    val device_id: Int,
    val goods_id: Int,
    val id: Int,
    val img: String,
    val info: String,
    val is_shop: Int,
    val macno: String,
    val money: String,
    val oldmoney: String,
    val order_id: Int,
    val order_sn: String,
    val ordermoney: String,
    val pay: Int,
    val pay_type: Int,
    val price: String,
    val relevance_id: Int,
    val relevance_type: Int,
    val status: Int,
    val type: Int,
    val type_id: Int,
    val source: Int
)
