package com.mirevio.whewearn.bean

/**
 * Holds no state and only groups the response types. The nested classes are not inner, so they are
 * built without a ResultData instance.
 */
class ResultData {


    /**
     * Every property is private and has no accessor, so Kotlin code outside this class cannot read
     * any field. content is typed Any?, so it accepts a value of any type, or null.
     */
    class CommunityList(
        private val address: String,
        private val banner_img: String,
        private val begin_time: Int,
        private val box_cost: String,
        private val category_id: Int,
        private val city: String,
        private val contact_man: String,
        private val contact_mobile: String,
        private val content: Any?,
        private val coupon_notice: String,
        private val distribution_notice: String,
        private val district: String,
        private val email: String,
        private val end_time: Int,
        private val floor_send_cost: String,
        private val id: Int,
        private val images: String,
        private val instore_img: String,
        private val is_del: Int,
        private val juli: String,
        private val latitude: String,
        private val logo_img: String,
        private val longitude: String,
        private val mobile: String,
        private val notice: String,
        private val order_notice: String,
        private val province: String,
        private val ratio: String,
        private val score: Double,
        private val send_cost: String,
        private val send_time: String,
        private val shop_id: String,
        private val shop_status: Int,
        private val shopname: String,
        private val sort: Int,
        private val store_id: Int,
        private val store_img: String,
        private val street: String,
        private val subsidy_notice: String)


    /**
     * As a data class, its equality, hashCode and copy cover all properties. Only coupon_notice
     * and subsidy_notice may be null. Coordinates and costs are strings and must be parsed before
     * doing arithmetic.
     */
    data class LocalShopBean(
        val address: String,
        val begin_time: Int,
        val box_cost: String,
        val category_id: Int,
        val city: String,
        val contact_man: String,
        val contact_mobile: String,
        val coupon_notice: String?,
        val distribution_notice: String,
        val district: String,
        val email: String,
        val end_time: Int,
        val floor_send_cost: String,
        val id: Int,
        val images: String,
        val instore_img: String,
        val juli: String,
        val latitude: String,
        val logo_img: String,
        val longitude: String,
        val mobile: String,
        val notice: String,
        val order_notice: String,
        val province: String,
        val score: Float,
        val send_cost: String,
        val send_time: String,
        val shop_id: String,
        val shop_status: Int,
        val shopname: String,
        val store_id: Int,
        val store_img: String,
        val street: String,
        val subsidy_notice: String?,
        val tag: String,
        val updatetime: String
    )
}
