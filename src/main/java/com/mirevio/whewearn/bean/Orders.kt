/*
 * Holds one order: prices as strings, status codes as integers, and a single nested Ordergoods
 * value.
 */
package com.mirevio.whewearn.bean

data class Orders(
    val create_time: String,
    val order_id: Int,
    val order_no: String,
    val order_price: String,
    val order_status: Int,
    val ordergoods: Ordergoods,
    val pay_price: String,
    val pay_status: Int,
    val pay_type: Int,
    val receipt_status: Int,
    val total_price: String
)
