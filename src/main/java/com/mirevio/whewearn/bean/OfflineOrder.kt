/*
 * Holds one order record as an immutable value; being a data class, its equality, hashing,
 * toString and copy all use every constructor property.
 */
package com.mirevio.whewearn.bean

/**
 * No property has a default or is nullable, so every value must be supplied; prices, fees, rates
 * and times are kept as strings, and extension accepts any type.
 */
data class OfflineOrder (

    val act_id: Int,
    val act_name: String,
    val create_time: String,
    val extension: Any,
    val goodsId: String,
    val icon: String,
    val id: Int,
    val is_status: Int,
    val jtk_share_fee: String,
    val jtk_share_rate: String,
    val modified_time: String,
    val order_diff: Int,
    val order_price: String,
    val order_sn: String,
    val order_title: String,
    val pay_price: String,
    val pay_time: String,
    val pub_id: Int,
    val score_status: Int,
    val sid: Int,
    val status: Int,
    val status_desc: String,
    val sub_share_fee: String,
    val sub_share_rate: String,
    val updatetime: String
)
