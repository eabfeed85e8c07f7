/*
 * Holds one order record, where only integral and receivestate are mutable and every other field
 * is fixed once built.
 */
package com.mirevio.whewearn.bean

data class Orderlist(
    val act_id: Int,
    val act_name: String,
    val create_time: String,
    val icon: String,
    val id: Int,
    var integral: Int,
    var receivestate: Int,
    val order_sn: String,
    val order_title: String,
    val pay_price: String,
    val pay_time: String,
    val status_desc: String,
    val appid: String
)
