package com.mirevio.whewearn.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Nested classes here are not inner, so LocalGoodsList is built without any ResultData instance.
 */
class ResultData {
    /**
     * Only admin_id and selling_point have defaults, so building one in code must supply every
     * other field. Only goods_sales, shopname, total_sales and source may be null. itemType sits
     * in the constructor, so equals and hashCode include it, and changing it on an item held in a
     * hash-based collection can make that item unfindable.
     */
    data class LocalGoodsList(
        val admin_id: Int=0,
        val all_sort: Int,
        val alone_grade_equity: String,
        val channel: Int,
        val content: String,
        val cover: String,
        val create_time: Int,
        val deduct_stock_type: Int,
        val delivery_id: Int,
        val domain: String,
        val file_ext: String,
        val file_id: Int,
        val file_name: String,
        val file_path: String,
        val file_size: Int,
        val file_type: Int,
        val goods_id: String,
        val goods_image: String,
        val goods_name: String,
        val goods_no: String,
        val goods_price_max: String,
        val goods_price_min: String,
        val goods_sales: String?,
        val goods_type: String,
        val group_id: Int,
        val id: Int,
        val image_id: Int,
        val integral: Int,
        val is_all: Int,
        val is_alone_grade: Int,
        val is_alone_points_discount: Int,
        val is_audit: Int,
        val is_delete: Int,
        val is_enable_grade: Int,
        val is_free_shipping: Int,
        val is_new: Int,
        val is_pay: String,
        val is_points_discount: Int,
        val is_points_gift: Int,
        val is_recycle: Int,
        val line_price_max: String,
        val line_price_min: String,
        val low_price: String,
        val low_price_max: String,
        val low_price_min: String,
        val moeny_two: String,
        val money_one: String,
        val points_discount_config: String,
        val sales: Int,
        val sales_actual: Int,
        val sales_initial: Int,
        val save_sort: Int,
        val selling_point: String ="",
        val sort: Int,
        val spec_type: Int,
        val status: Int,
        val stock_total: Int,
        val storage: String,
        val shopname: String?,
        val store_id: Int,
        val update_time: Int,
        val uploader_id: Int,
        val worth_sort: Int,
        val sell_price: String,
        val title: String,
        val shop_id: String,
        val total_sales: String?,
        val source: String?,
        // View type used by the multi-item list adapter
        override var itemType: Int
    ): MultiItemEntity
}
