package com.mirevio.whewearn.bean

import java.io.Serializable

/**
 * Holds no state of its own and only groups the response types; the nested classes are not inner,
 * so they are built without a ResultData instance.
 */
class ResultData {

//  规格相关
    data class SkuInfo(
        val goods_id: Int,
        val goods_price: String,
        val goods_props: Any,
        val goods_sku_id: String,
        val goods_sku_no: String,
        val goods_weight: Int,
        val id: Int,
        val image_id: Int,
        val integral: Int,
        val line_price: String,
        val low_price: String,
        val spec_value_ids: Any,
        val stock_num: Int
    ):Serializable
//  地址相关
    data class AddressResult(
        val list: MutableList<Address>
    )

    /**
     * Backticks are needed because break is a Kotlin keyword. Unlike SkuInfo, this class is not
     * Serializable.
     */
    data class DiscountDetailsResult(
        val app_id: String,
        val app_url: String,
        val `break`: String?,
        val collec: Int,
        val discountinfo: String?,
        val gooddescribe: String,
        val goodsCarouselPictures: MutableList<String>,
        val goodsDetailPictures: MutableList<String>,
        val goodsId: String?,
        val goodsName: String,
        val label: String,
        val num: Int,
        val page_path: String,
        val price: String,
        val recommendinfo: String?,
        val schema_url: String,
        val shopName: String,
        val source: String,
        val comment_num:Int
    )

}
