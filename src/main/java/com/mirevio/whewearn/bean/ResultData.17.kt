package com.mirevio.whewearn.bean

/**
 * It holds no state of its own. The nested classes are not inner, so each one is built without a
 * ResultData instance.
 */
class ResultData {

    /**
     * 小区
     */
    data class CommunityList(
        val address: String,
        val banner_img: String,
        val begin_time: Int,
        val box_cost: String,
        val category_id: Int,
        val city: String,
        val contact_man: String,
        val contact_mobile: String,
        val content: Any,
        val coupon_notice: String,
        val distribution_notice: String,
        val district: String,
        val email: String,
        val end_time: Int,
        val floor_send_cost: String,
        val id: Int,
        val images: String,
        val instore_img: String,
        val is_del: Int,
        val juli: String,
        val latitude: String,
        val logo_img: String,
        val longitude: String,
        val mobile: String,
        val notice: String,
        val order_notice: String,
        val province: String,
        val ratio: String,
        val score: Double,
        val send_cost: String,
        val send_time: String,
        val shop_id: String,
        val shop_status: Int,
        val shopname: String,
        val sort: Int,
        val store_id: Int,
        val store_img: String,
        val street: String,
        val subsidy_notice: String,
        val tag: String,
        val updatetime: String,
        val seasonalsale: String
    )

    /**
     * 提交订单返回
     *
     * @param orderId String 订单id
     */
    data class SubResult(
        val orderId:String
    )

    data class OrderWXPayResult(
        val app_response: AppResponse,
        val notify_url: String
    )

    /**
     * Backticks are required because package is a hard keyword in Kotlin, so the property keeps
     * that exact name next to packagestr. Every field, timestamp included, is a String.
     */
    data class AppResponse(
        val appid: String,
        val noncestr: String,
        val `package`: String,
        val packagestr: String,
        val partnerid: String,
        val prepayid: String,
        val sign: String,
        val timestamp: String
    )

    /**
     * page is a String while pageSize is an Int, so page must be converted before any paging
     * arithmetic.
     */
    data class GoodsCollecResult(
        val list: List<GoodsCollecBean>,
        val page: String,
        val pageSize: Int
    )
    /**
     * Prices are strings, so comparing or summing them needs parsing first.
     */
    data class GoodsCollecBean(
        val goodsId: String,
        val source: String,
        val goodsName: String,
        val goodsThumbUrl: String,
        val goods_type: Int,
        val id: Int,
        val marketPrice: String,
        val price: String,
        val updatetime: String
    )


}
