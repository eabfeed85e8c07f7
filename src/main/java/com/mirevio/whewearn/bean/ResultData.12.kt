package com.mirevio.whewearn.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * ResultData holds no state and only groups the response types. They are nested rather than inner
 * classes, so each can be created without a ResultData instance.
 */
class ResultData {
    data class FuluOrderData(
        val orderlist: List<OrderList>,
        val pages: Int
    )

    /**
     * Property names copy the snake_case response keys. Renaming one changes the key a name-based
     * parser fills. cards is typed Any, so it accepts whatever JSON shape arrives, and callers
     * must check its runtime type before use.
     */
    data class OrderList(
        val area: String,
        val butt: Int,
        val buy_num: Double,
        val cards: Any,
        val charge_account: String,
        val create_time: String,
        val customer_order_no: String,
        val finish_time: String,
        val id: Int,
        val integral: String,
        val is_status: Int,
        val operator_serial_number: String,
        val order_id: String,
        val order_price: Double,
        val order_state: String,
        val order_type: Int,
        val product_id: Int,
        val product_name: String,
        val score_status: Int,
        val server: String,
        val trade_no: String,
        val type: String,
        val uid: Int,
        val updatetime: String
    )

    /*同城店*/
    data class LocalShopResult (
        val bannerlist: List<String>,
        val category_list: List<CategoryList>,
        val list: List<LocalShopBean>,
        val goods_list: List<LocalGoodsList>,
        val hotgoods_list: List<LocalGoodsList>,
        val community_list: List<CommunityList>,
        val page: String,
        val pageSize: Int
    )


    /*同城店商品*/
    data class LocalGoodsList (
        val admin_id: Int,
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
        val file_id:Int,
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
        val goods_sales: String,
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
        val low_price: String
    ):MultiItemEntity
}
