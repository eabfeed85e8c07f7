/*
 * Pairs a list of orders with a pages value.
 */
package com.mirevio.whewearn.bean

/**
 * orderlist is nullable, so readers must handle null as well as empty.
 */
data class MallOrderBean(
    val orderlist: List<Orderlist>?,
    val pages: Int
)
