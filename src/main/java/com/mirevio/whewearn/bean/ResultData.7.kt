package com.mirevio.whewearn.bean

import java.io.Serializable

/**
 * Holds nested data classes only and has no state of its own, so the types are referred to as
 * ResultData.Setting, ResultData.Goods1 and ResultData.Region.
 */
class ResultData {








    data class Setting(
        val deliveryType: List<Int>,
        val points_describe: String,
        val points_name: String
    ) : Serializable

    /**
     * Java serialization writes every field, so SkuInfo and whatever objects fill admin_id and
     * alone_grade_equity must also be Serializable, or writing a Goods1 throws
     * NotSerializableException.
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

    data class Region(
        val city: String,
        val province: String,
        val region: String
    ) : Serializable


}
