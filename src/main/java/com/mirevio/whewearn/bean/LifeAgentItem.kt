/*
 * Plain data holder for one life agent entry, carrying a nested Order beside its numeric order_id.
 */
package com.mirevio.whewearn.bean

data class LifeAgentItem(
    val addtime: String,
    val id: Int,
    val info: String,
    val is_shop: Int,
    val money: String,
    val oldmoney: String,
    val order: Order,
    val order_id: Int,
    val price: String,
    val relevance_id: Int,
    val relevance_type: Int,
    val status: Int,
    val type: Int
)
