package com.mirevio.whewearn.bean

/**
 * Holds no state; only groups the nested data classes.
 */
class ResultData {
    data class ShopBanner(
        val create_time: Any,
        val id: Int,
        val image_url: String,
        val imgs_id: Int,
        val is_delete: Int,
        val sort: Int,
        val status: Int,
        val store_id: Int,
        val type: Int
    )

    data class Data1(
        val detail: Detail
    )
}
