package com.mirevio.whewearn.bean

/**
 * Response shapes for the comment feature. Property names stay snake_case so they line up with the
 * keys of the received JSON.
 */
class ResultData{

    data class Total(
       val all:Int,
       val negative: Int,
       val praise: Int,
       val review: Int
    )

    data class CommentTotal(
        val total: Total
    )

    data class User(
        val avatar_id: Int,
        val avatar_url: String,
        val nick_name: String,
        val user_id: Int
    )

    data class CommentRows(
        val comment_id: Int,
        val content: String,
        val create_time: String,
        val is_picture: Int,
        val score: Int,
        val store_id: Int,
        val user: User,
        val user_id: Int
    )

    /**
     * One page of comments. current_page and last_page bound paging, per_page is the page size,
     * and total counts every comment across pages.
     */
    data class CommentList(
        val current_page: Int,
        val `data`: List<CommentListData>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
    )

    data class CommentListData(
        val comment_id: Int,
        val content: String,
        val create_time: String,
        val images: List<CommentListImages>,
        val is_picture: Int,
        val orderGoods: OrderGoods,
        val score: Int,
        val store_id: Int,
        val user: User,
        val user_id: Int
    )

    //接收评论列表对应json
    data class CommentListBean(
        val list: CommentList
    )

    data class CommentImgs(
        val id: String,
        val comment_id: String,
        val image_id: String,
        val image_url: String
    )
}
