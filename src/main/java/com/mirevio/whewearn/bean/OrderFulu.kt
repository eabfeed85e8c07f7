/*
 * Holds one order record as immutable values, and the data class generates equality, hashing, copy
 * and toString over all twenty-four constructor properties.
 */
package com.mirevio.whewearn.bean

/**
 * cards is typed Any and order_price is a String, so callers must check or parse them before use.
 */
data class OrderFulu(
    val area: String,
    val buy_num: Int,
    val cards: Any,
    val charge_account: String,
    val create_time: String,
    val customer_order_no: String,
    val finish_time: String,
    val id: Int,
    val img: String,
    val integral: String,
    val is_status: Int,
    val operator_serial_number: String,
    val order_id: String,
    val order_price: String,
    val order_state: String,
    val order_type: Int,
    val product_id: Int,
    val product_name: String,
    val score_status: Int,
    val server: String,
    val trade_no: String,
    val type: String,
    val uid: Int,
    val updatetime: String
)
