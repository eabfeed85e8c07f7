/*
 * Holds one goods line of an order as an immutable value, with money amounts kept as strings and
 * counts and ids as integers; being a data class, it compares and copies by all 33 fields.
 */
package com.mirevio.whewearn.bean

/**
 * Every property is a non-null val, so whatever builds this needs a value for each one. Price and
 * money fields such as total_pay_price must be parsed before any arithmetic.
 */
data class Ordergoods(
    val content: String,
    val coupon_money: String,
    val create_time: Long,
    val deduct_stock_type: Int,
    val goods_id: Int,
    val goods_name: String,
    val goods_no: String,
    val goods_price: String,
    val goods_props:String,
    val goods_sku_id: String,
    val goods_source_id: Int,
    val goods_weight: Float,
    val goodsimg: String,
    val grade_goods_price: String,
    val grade_ratio: Int,
    val grade_total_money: String,
    val image_id: Int,
    val is_comment: Int,
    val is_user_grade: Int,
    val line_price: String,
    val line_price_min: String,
    val money_one: String,
    val order_goods_id: Int,
    val order_id: Int,
    val points_bonus: Int,
    val points_money: String,
    val points_num: Int,
    val spec_type: Int,
    val store_id: Int,
    val total_num: Int,
    val total_pay_price: String,
    val total_price: String,
    val user_id: Int
)
