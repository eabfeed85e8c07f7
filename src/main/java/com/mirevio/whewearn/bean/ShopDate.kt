/*
 * Groups a shop's address, price and cost strings and its item list into one Serializable value.
 */
package com.mirevio.whewearn.bean

import java.io.Serializable

/**
 * Serializing this also serializes address and every list item, so those types must be
 * Serializable too; collec is a var, so changing it alters equals and hashCode.
 */
data class ShopDate(
    val address: Address,
    val all_price: String,
    val box_cost: String,
    val list: List<ShopDateList>,
    val preferential: String,
    val send_cost: String,
    val shop_id: String,
    val shopname: String,
    val time: String,
        var collec:Int
):Serializable
