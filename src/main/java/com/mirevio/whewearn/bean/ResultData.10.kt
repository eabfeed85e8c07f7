package com.mirevio.whewearn.bean

class ResultData {

    data class ExchangeGoodsList(
        val current_page: Int,
        val `data`: List<ExchangeGoodsData>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
    )

    data class ExchangeGoodsListResult(
        val list: ExchangeGoodsList
    )

    /**
     * isCheck is the only mutable property and counts in the generated equals and hashCode, so
     * changing it makes the item unequal to its earlier copy and breaks lookups in hash-based
     * collections.
     */
    data class VideoAudioBeanItem(
        val details: String?,
        val diff: Int,
        val face_value: String,
        val four_category_icon: String,
        val id: Int,
        val img: String,
        val info: String,
        val product_id: String,
        val product_name: String,
        val product_name_d: String,
        val product_type: String,
        val purchase_price: String,
        val sales_status: String,
        val status: Int,
        val stock_status: String,
        val template_id: String,
        val type: Int,
        val type_name: String,
        val updatetime: String,
        val integral: String,
        var isCheck: Boolean
    )
}
