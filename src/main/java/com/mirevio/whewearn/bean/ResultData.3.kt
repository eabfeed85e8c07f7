package com.mirevio.whewearn.bean

/**
 * ResultData only groups nested result types. Detail is a data class, so equals, hashCode and copy
 * cover every constructor field. Prices, sales and stock are held as Strings, so any arithmetic or
 * ordering on them needs parsing first.
 */
class ResultData {

    // Details of one goods item
    data class Detail(
        val admin_id: Any,
        val alone_grade_equity: List<Any>,
        val content: String,
        val delivery_id: Int,
        val goods_id: String, //商品id
        val goods_image: String,// 图片地址
        val goods_images: List<GoodsImage>,
        val goods_name: String, // 标题
        val goods_no: String,
        val goods_price_max: String,
        val goods_price_min: String,
        val goods_sales: String, //销量
        val integral: String,
        val is_alone_grade: Int,
        val is_alone_points_discount: Int,
        val is_audit: Int,
        val is_enable_grade: Int,
        val is_pay: Int,
        val is_points_discount: Int,
        val is_points_gift: Int,
        val is_user_grade: Boolean,
        val isdebug: String,
        val line_price_max: String,
        val line_price_min: String,
        val low_price: String,
        val low_price_max: String,
        val low_price_min: String,
        val moeny_two: String,  // 券后价格
        val money_one: String,  // 原价
        val points_discount_config: String,
        val selling_point: String,
        val skuList: List<Sku>,
        val specList: List<Spec>,
        val spec_type: Int,
        val status: Int,
        val stock_total: String,
        val collec: Int
    )
}
