/*
 * Describes one goods item with string prices and a count, Serializable so it can be written
 * inside a ShopDate list.
 */
package com.mirevio.whewearn.bean

import java.io.Serializable

/**
 * number is a var, so editing it changes this item's equals and hashCode results.
 */
data class ShopDateList(
    val cost_price: String,
    val cover: String,
    val goods_id: Int,
    var number: Int,
    val origin_price: String,
    val sell_price: String,
    val title: String
):Serializable
