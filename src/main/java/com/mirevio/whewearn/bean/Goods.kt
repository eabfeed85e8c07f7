/*
 * Holds one ordered goods line as an immutable value: money amounts are kept as strings,
 * identifiers and counts as integers, and weight as a float.
 */
package com.mirevio.whewearn.bean

/**
 * The nullable goods field nests another Goods of the same type, so a chain of nested entries ends
 * where it is null; goods_props and refund accept any type.
 */
data class Goods(
    val coupon_money: String,
    val deduct_stock_type: Int,
    val goods: Goods?,
    val goods_id: Int,
    val goods_image: String,
    val goods_name: String,
    val goods_no: String,
    val goods_price: String,
    val goods_props: Any,
    val goods_sku_id: String,
    val goods_source_id: Int,
    val goods_weight: Float,
    val grade_goods_price: String,
    val grade_ratio: Int,
    val grade_total_money: String,
    val image_id: Int,
    val is_comment: Int,
    val is_user_grade: Int,
    val line_price: String,
    val order_goods_id: Int,
    val order_id: Int,
    val points_bonus: Int,
    val points_money: String,
    val points_num: Int,
    val refund: Any,
    val spec_type: Int,
    val total_num: Int,
    val total_pay_price: String,
    val total_price: String,
    val user_id: Int
)
