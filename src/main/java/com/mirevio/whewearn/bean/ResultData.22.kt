package com.mirevio.whewearn.bean

// Nested data holders for comment images, order goods and local collections.
data class ResultData(
    val seller_grade: Int,
    val commentList: List<CommentList>?,
    val commentStatistics: CommentStatistics,
    val couponCategoryList: List<CouponCategory>,
    val couponGet: List<Int>,
    val couponGoodsList: List<CouponGood>,
    val couponList: List<Any>,
    val couponTakeList: List<Any>,
    val localCollectionData: LocalCollectionResult,
    val order_id: String?
) {

    /**
     * Each image refers back to its comment through comment_id.
     */
    data class CommentListImages(
        val comment_id: Int,
        val id: Int,
        val image_id: Int,
        val image_url: String
    )

    /**
     * goods_props is typed Any, so it holds whatever shape it is given; callers must check its
     * type before using it.
     */
    data class OrderGoods(
        val goods_id: Int,
        val goods_name: String,
        val goods_props: Any,
        val image_id: Int,
        val order_goods_id: Int,
        val order_id: Int
    )

    data class LocalCollectionResult(
        val list: List<LocalCollection>,
        val page: Int,
        val pageSize: Int
    )

    /**
     * category_id and shop_id are Strings while id and user_id are Ints, so matching them needs a
     * conversion.
     */
    data class LocalCollection(
        val category_id: String,
        val category_name: String,
        val id: Int,
        val log_img: String,
        val shop_id: String,
        val shop_name: String,
        val status: Int,
        val updatetime: String,
        val user_id: Int,
        val user_name: String
    )
}
