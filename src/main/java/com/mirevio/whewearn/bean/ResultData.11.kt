package com.mirevio.whewearn.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * All lists except exchange_goods_menu_data are MutableList and can be changed in place. count,
 * page and pages are plain Ints.
 */
class ResultData(
    val banner_list: MutableList<Banner>,
    val city_list: MutableList<CityList>,
    val count: Int,
    val exchange_goods_config: ExchangeGoodsConfig,
    val exchange_goods_data: MutableList<ExchangeGoodsData>,
    val exchange_goods_menu_data: List<ExchangeGoodsMenuData>,
    val flash_sale_data: FlashSaleData,
    val is_show_records: Int,
    val page: Int,
    val pages: Int
) {



    /**
     * Each item carries its own itemType, which a BaseRecyclerViewAdapterHelper multi-type adapter
     * reads to pick a layout. It is a var so the type can be set after the object is built, and
     * because it sits in the constructor it takes part in equals and hashCode.
     */
    data class ExchangeGoodsData(
        val admin_id: Any,
        val alone_grade_equity: List<Any>,
        val color: String,
        val delivery_id: Int,
        val goods_id: String,
        val goods_image: String,
        val goods_images: List<GoodsImage>,
        val goods_name: String,
        val goods_no: String,
        val goods_price_max: String,
        val goods_price_min: String,
        val goods_sales: Int,
        val goods_type: Int,
        val integral: Int,
        val is_alone_grade: Int,
        val is_alone_points_discount: Int,
        val is_audit: Int,
        val is_color: String,
        val is_enable_grade: Int,
        val is_pay: String,
        val is_points_discount: Int,
        val is_points_gift: Int,
        val is_user_grade: Boolean,
        val isdebug: String,
        val line_price_max: String,
        val line_price_min: String,
        val low_price: String,
        val low_price_max: String,
        val low_price_min: String,
        val moeny_two: String,
        val money_one: String,
        val points_discount_config: String,
        val selling_point: String,
        val spec_type: Int,
        val status: Int,
        val stock_total: Int,
        val shopname: String
        , override var itemType: Int
    ) : MultiItemEntity {

    }
}
