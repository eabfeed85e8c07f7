package com.mirevio.whewearn.bean

/**
 * ResultData holds no state of its own and only groups these nested types.
 */
class ResultData {

    data class GoodsImage(
        val channel: Int,
        val cover: String,
        val domain: String,
        val external_url: String,
        val file_ext: String,
        val file_id: Int,
        val file_name: String,
        val file_path: String,
        val file_size: Int,
        val file_type: Int,
        val group_id: Int,
        val is_delete: Int,
        val is_recycle: Int,
        val preview_url: String,
        val storage: String,
        val update_time: String,
        val uploader_id: Int,
    )

    /**
     * goods_price is a Double, but line_price, low_price and goods_weight are Strings, so parse
     * them before comparing or doing arithmetic. stock_num is a Double, not a count type.
     */
    data class Sku(
        val goods_id: Int,
        val goods_price: Double,
        val goods_props: List<GoodsProp>,
        val goods_sku_id: String,
        val goods_sku_no: String,
        val goods_weight: String,
        val id: Int,
        val image_id: Int,
        val image_url: String,
        val integral: Int,
        val line_price: String,
        val low_price: String,
        val spec_value_ids: List<String>,
        val stock_num: Double,
    )

    data class Spec(
        val key: Int,
        val spec_id: Int,
        val spec_name: String,
        val valueList: List<ValueX>,
    )

    data class GoodsProp(
        val group: Group,
        val value: Value,
    )
}
