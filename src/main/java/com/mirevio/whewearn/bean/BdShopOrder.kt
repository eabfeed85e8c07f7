/*
 * Immutable holder for one order, with prices kept as strings, statuses and payment type as
 * integer codes, and its goods as a list.
 */
package com.mirevio.whewearn.bean

data class BdShopOrder(
    val create_time: String,
    val order_id: Int,
    val order_no: String,
    val order_price: String,
    val order_status: Int,
    val ordergoods: List<Ordergood>,
    val pay_price: String,
    val pay_status: Int,
    val pay_type: Int,
    val receipt_status: Int,
    val total_price: String
)
