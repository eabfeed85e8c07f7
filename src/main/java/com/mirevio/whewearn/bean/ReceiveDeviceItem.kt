/*
 * Holds one record of a ReceiveDeviceBean list as read-only values; nothing here computes or
 * checks data.
 */
package com.mirevio.whewearn.bean

/**
 * All 31 properties are non-null vals, so equals, hashCode and copy cover every one; money, price
 * and integral stay strings, not numbers.
 */
data class ReceiveDeviceItem(
    val ChannelIndex: Int,
    val a_id: Int,
    val addtime: String,
    val agent_id: Int,
    val cmdid: String,
    val device_id: Int,
    val goods_id: Int,
    val goods_name: String,
    val img: String,
    val integral: String,
    val is_abnormal: Int,
    val is_fen: Int,
    val macno: String,
    val mlstatus: Int,
    val money: String,
    val num: Int,
    val order_id: Int,
    val order_sn: String,
    val pay: Int,
    val pay_time: Int,
    val pay_type: Int,
    val pay_types: String,
    val platform_id: Int,
    val price: String,
    val refund: Int,
    val source: Int,
    val spring_notice: Int,
    val spring_result: Int,
    val trade_no: String,
    val type_id: Int,
    val user_id: Int
)
