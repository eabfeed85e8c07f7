/*
 * Holds one order record as plain values: prices and times are kept as strings, and the fields
 * typed Any accept any non-null value. Only integral and receivestate can change after
 * construction.
 */
package com.mirevio.whewearn.bean

/**
 * Equality and hashCode cover every constructor property, including the two mutable ones, so
 * changing integral or receivestate alters the hash of an instance already stored in a hash-based
 * set or map.
 */
data class VideoOrderlist(
    val area: Any,
    val buy_num: Int,
    val cards: Any,
    val charge_account: String,
    val create_time: String,
    val customer_order_no: String,
    val details: String,
    val diff: Int,
    val face_now: String,
    val face_value: String,
    val finish_time: Any,
    val four_category_icon: String,
    val id: Int,
    val img: String,
    val info: String,
    var integral: String,
    val is_status: Int,
    val operator_serial_number: Any,
    val order_id: Any,
    val order_price: String,
    val order_state: String,
    val order_type: Int,
    val product_id: String,
    val product_name: String,
    val product_name_d: String,
    val product_type: String,
    val purchase_price: String,
    var receivestate: Int,
    val sales_status: String,
    val score_status: Int,
    val server: Any,
    val status: Int,
    val stock_status: String,
    val template_id: String,
    val trade_no: Any,
    val type: Int,
    val type_name: String,
    val uid: Int,
    val updatetime: String
)
