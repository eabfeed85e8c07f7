/*
 * Holds one goods line of an order, with its ids, counts and flags as Int values and its prices
 * and money amounts as String values.
 */
package com.mirevio.whewearn.bean

data class Good(
    val coupon_money: String,
    val deduct_stock_type: Int,
    val goods_id: Int,
    val goods_image: String,
    val goods_name: String,
    val goods_no: String,
    val goods_price: String,
    val goods_props: List<GoodsPropsBean>,
    val goods_sku_id: String,
    val goods_source_id: Int,
    val goods_weight: String,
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
    val spec_type: Int,
    val total_num: Int,
    val total_pay_price: String,
    val total_price: String,
    val user_id: Int,
/**
 * 积分
 */
    val integral:String

)
