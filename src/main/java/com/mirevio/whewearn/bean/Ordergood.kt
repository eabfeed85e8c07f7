/*
 * Holds one goods line of an order as immutable values, with generated equality, copy and
 * toString.
 */
package com.mirevio.whewearn.bean

/**
 * All three prices are Strings, so parse them before any arithmetic.
 */
data class Ordergood(
    val cost_price: String,
    val cover: String,
    val goods_id: Int,
    val id: Int,
    val number: Int,
    val order_id: String,
    val origin_price: String,
    val sell_price: String,
    val shop_id: Int,
    val shopname: String,
    val store_id: Int,
    val title: String,
    val updatetime: String
)
