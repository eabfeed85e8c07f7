/*
 * Immutable record tying a user, shop and goods id to a quantity, remark and prices; the totals
 * are numbers, while unit prices and number stay strings.
 */
package com.mirevio.whewearn.bean

data class ShopGwcBean(
    val all_price: Double,
    val box_all_price: Double,
    val box_cost: String,
    val cost_all_price: Int,
    val cost_price: String,
    val cover: String,
    val goods_id: String,
    val number: String,
    val origin_all_price: Int,
    val origin_price: String,
    val remark: String,
    val sell_price: String,
    val shop_id: String,
    val shopname: String,
    val title: String,
    val user_id: String
)
