package com.mirevio.whewearn.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ResultData(
    var code: Int,
    var msg: String,
    var data: String
){
    data class GoodsResult(
        val data: Data,
    )

    data class Data(
        val `class`: List<Clas>,
        val goods: Goods
    )

    data class Clas(
        val category_id: String,
        val name: String,
        val sortType: String?
    )

    data class Goods(
        val current_page: String,
        val `data`: List<DataX>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
    )

    /**
     * itemType is a var because MultiItemEntity adapters choose each row's layout from it, so it
     * can be set after the goods list is built.
     */
    data class DataX(
        val color: Int,
        val discount: String?,
        val goods_id: String,
        val goods_image: String,
        val goods_name: String,
        val integral: Int,
        val is_color: Int,
        val is_pay: String,
        val line_price_max: String,
        val line_price_min: String,
        val goods_price_min: String,
        val goods_price_max: String,
        val source: String,
        val sourceName: String?,
        val shopname: String?,
        val goods_sales: String?,
        val goods_type: String,
        val img: String,
        override var itemType: Int
    ) : MultiItemEntity

    data class ShopBannerResult(
        val list:List<ShopBanner>
    )

}
