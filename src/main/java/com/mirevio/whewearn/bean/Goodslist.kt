/*
 * Immutable record of one product; prices stay strings, while goods_id, sales_actual and type are
 * Ints.
 */
package com.mirevio.whewearn.bean

data class Goodslist(
    val goods_id: Int,
    val goods_img: String,
    val goods_name: String,
    val goods_price_min: String,
    val goods_type: String,
    val img: String,
    val isdebug: String,
    val line_price_min: String,
    val sales_actual: Int,
    val type: Int,
    val url: String,
    val xcxpath: String
)
