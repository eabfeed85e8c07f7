package com.mirevio.whewearn.bean

/**
 * Holds no state of its own and only groups result types. CommunityList is nested without inner,
 * so it is named and built as ResultData.CommunityList with no ResultData instance. Every field is
 * a non-null val, and equality compares all of them, including content typed Any.
 */
class ResultData {


    /**
     * 共享社区列表
     */
    data class CommunityList (
        val address: String, //详细地址
        val banner_img: String, //店铺背景图
        val begin_time: Int, //营业开始时间
        val box_cost: String,
        val category_id: Int, //分类id
        val city: String, //城市
        val contact_man: String, //联系人
        val contact_mobile: String, //联系人电话
        val content: Any,
        val coupon_notice: String,
        val distribution_notice: String,
        val district: String, //县/区
        val email: String,
        val end_time: Int, //营业结束时间
        val floor_send_cost: String,
        val id: Int,
        val images: String, //店铺图集
        val instore_img: String, // 店内环境
        val is_del: Int,
        val juli: String,
        val latitude: String,
        val logo_img: String, //店铺logo
        val longitude: String,
        val mobile: String,
        val notice: String,
        val order_notice: String,
        val province: String, //省份
        val ratio: String,
        val score: Double, //评分
        val send_cost: String,
        val send_time: String,
        val shop_id: String,
        val shop_status: Int,
        val shopname: String, //店铺名
        val sort: Int,
        val store_id: Int, //店铺id
        val store_img: String, //店铺图片
        val street: String, //街道
        val subsidy_notice: String,
        val tag: String, //标签
        val updatetime: String,
        val seasonalsale: String

    )

}
