/*
 * Holds one record with money, oldmoney and price as strings and a nested PullOrder.
 */
package com.mirevio.whewearn.bean

data class PullAgentItem(
    val addtime: String,
    val id: Int,
    val info: String,
    val is_shop: Int,
    val money: String,
    val oldmoney: String,
    val order: PullOrder,
    val order_id: Int,
    val price: String,
    val relevance_id: Int,
    val relevance_type: Int,
    val status: Int,
    val type: Int
)
