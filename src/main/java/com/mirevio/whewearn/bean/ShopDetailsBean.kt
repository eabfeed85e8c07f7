/*
 * Immutable record of one shop's details: address, images, phone, monthly sales, score, notices
 * and a nested list of Shoplist entries.
 */
package com.mirevio.whewearn.bean

data class ShopDetailsBean(
    val address: String,
    val banner_img: String,
    val collec: Int,
    val distribution_notice: String,
    val instore_img: String,
    val mobile: String,
    val month_sales: Int,
    val notice: String,
    val score: Double,
    val shop_id: String,
    val shoplist: List<Shoplist>,
    val shopname: String
)
