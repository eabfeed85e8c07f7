/*
 * Holds one immutable record embedding a full OfflineOrder beside order_id; money, oldmoney and
 * price stay strings, codes ints.
 */
package com.mirevio.whewearn.bean

data class OfflineItem(
    val addtime: String,
    val id: Int,
    val info: String,
    val is_shop: Int,
    val money: String,
    val oldmoney: String,
    val order: OfflineOrder,
    val order_id: Int,
    val price: String,
    val relevance_id: Int,
    val relevance_type: Int,
    val status: Int,
    val type: Int
)
