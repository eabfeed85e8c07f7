/*
 * Read-only record joining numeric ids, status and type codes with String amounts and a nested
 * OrderFulu.
 */
package com.mirevio.whewearn.bean

data class FuluOrder(
    val addtime: String,
    val id: Int,
    val info: String,
    val is_shop: Int,
    val money: String,
    val oldmoney: String,
    val order: OrderFulu,
    val order_id: Int,
    val price: String,
    val relevance_id: Int,
    val relevance_type: Int,
    val status: Int,
    val type: Int
)
