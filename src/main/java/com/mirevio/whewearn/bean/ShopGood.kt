/*
 * Product listing record; num is its only mutable field, starts at zero, and is part of the
 * generated equals and hashCode.
 */
package com.mirevio.whewearn.bean

data class ShopGood(
    val cover: String,
    val desc: String,
    val good_type: String,
    val goods_id: Int,
    val goods_name: String,
    val month_sales: Int,
    val origin_price: String,
    val sell_price: String,
    val stock: Int,

    var num:Int=0
)
