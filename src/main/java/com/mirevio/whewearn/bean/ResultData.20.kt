package com.mirevio.whewearn.bean

/**
 * Only groups the nested data classes; they are not inner, so they are built as ResultData.X
 * without a ResultData instance.
 */
class ResultData {

    //订单信息
    data class Goodslist(val goods_img: String, val goods_name: String, val goods_price: String, val number: Int)
    /**
     * Only the four deliver_* fields may be null. Prices and discount are strings, so arithmetic
     * must parse them first.
     */
    data class LocalOrderInfoResult(val box_price: String,
                                   val buyer_remark: String,
                                   val create_time: String,
                                   val deliver_img: String?,
                                   val deliver_name: String?,
                                   val deliver_phone: String?,
                                   val deliver_score: String?,
                                   val delivery_status: Int,
                                   val discount: String,
                                   val express_price: String,
                                   val goodslist: List<Goodslist>,
                                   val is_comment: Int,
                                   val logo_img: String,
                                   val num: Int,
                                   val order_no: String,
                                   val order_status: Int,
                                   val pay_price: String,
                                   val pay_status: Int,
                                   val pay_time: String,
                                   val receipt_status: Int,
                                   val receivestate: Int,
                                   val shop_id: Int,
                                   val shopname: String,
                                   val shopphone: String,
                                   val user_address: String,
                                   val user_phone: String)

    /**
     * total is stored on its own and is never checked against list.size.
     */
    data class CommentListRows(val list: List<CommentRows>,val images: List<CommentImgs>,val total: Int)

}
