/*
 * Holds one order's fields as immutable values, with the order's goods nested as a list of
 * LocalGoodslist entries.
 */
package com.mirevio.whewearn.bean

/**
 * Status fields are plain Int codes, while prices and times are kept as Strings.
 */
data class LocalOrderlist(
    val buyer_remark: String,
    val create_time: String,
    val delivery_status: Int,
    val goodslist: List<LocalGoodslist>,
    val is_comment: Int,
    val logo_img: String,
    val num: Int,
    val order_no: String,
    val order_status: Int,
    val pay_price: String,
    val pay_status: Int,
    val pay_time: String,
    val receipt_status: Int,
    val receivestate: Int,
    val shopname: String
)
