/*
 * Immutable record that nests a full BdShopOrder beside its own order_id, with amounts kept as
 * strings and integer codes.
 */
package com.mirevio.whewearn.bean

data class BdShopOrderBean(
    val addtime: String,
    val id: Int,
    val info: String,
    val is_shop: Int,
    val money: String,
    val oldmoney: String,
    val order: BdShopOrder,
    val order_id: Int,
    val price: String,
    val relevance_id: Int,
    val relevance_type: Int,
    val status: Int,
    val type: Int
)
