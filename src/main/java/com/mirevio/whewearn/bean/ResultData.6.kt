package com.mirevio.whewearn.bean

import java.io.Serializable

/**
 * Holds no state of its own; it only groups response data classes, each reached as
 * ResultData.Name.
 */
class ResultData {
    /**
     * Java serialization writes region along with the other fields, so serializing an Address
     * throws NotSerializableException unless Region is Serializable too.
     */
    data class Address(
        val address_id: String,
        val city_id: String,
        val detail: String,
        val name: String,
        val phone: String,
        val status: String,
        val province_id: String,
        val region: Region,
        val region_id: String,
        val user_id: Int
    ) : Serializable

    /**
     * admin_id and alone_grade_equity are typed Any, so serializing a Goods1 works only when the
     * values they hold at runtime are Serializable.
     */
    data class Goods1(
        val admin_id: Any,
        val alone_grade_equity: List<Any>,
        val coupon_money: Int,
        val delivery_id: Int,
        val expressPrice: Int,
        val goods_id: String,
        val goods_image: String,
        val goods_name: String,
        val goods_no: String,
        val goods_price: String,
        val goods_price_max: String,
        val goods_price_min: String,
        val goods_sales: Int,
        val goods_sku_id: String,
        val grade_goods_price: Int,
        val grade_ratio: Int,
        val grade_total_money: Int,
        val integral: Int,
        val is_alone_grade: Int,
        val is_alone_points_discount: Int,
        val is_audit: Int,
        val is_enable_grade: Int,
        val is_pay: Int,
        val is_points_discount: Int,
        val is_points_gift: Int,
        val is_user_grade: Boolean,
        val line_price_max: String,
        val line_price_min: String,
        val low_price: String,
        val low_price_max: String,
        val low_price_min: String,
        val max_points_num: String,
        val moeny_two: String,
        val money_one: String,
        val pointsNum: Int,
        val points_bonus: Int,
        val points_discount_config: String,
        val points_money: Int,
        val selling_point: String,
        val skuInfo: SkuInfo,
        val spec_type: Int,
        val status: Int,
        val stock_total: Int,
        val goods_type: Int,
        val total_num: Int,
        val total_pay_price: String,
        val total_price: String
    ) : Serializable

}
