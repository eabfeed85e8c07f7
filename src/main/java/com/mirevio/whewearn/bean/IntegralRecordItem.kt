/*
 * Plain data holder for one integral record, with equality and copy generated over all fifteen
 * fields.
 */
package com.mirevio.whewearn.bean

data class IntegralRecordItem(
    val addtime: String,
    val adv_id: Int,
    val advimg: Any,
    val advname: String,
    val after: String,
    val before: String,
    val createtime: Int,
    val exchange_type: Int,
    val id: Int,
    val memo: String,
    val money: String,
    val order_id: String,
    val status: Int,
    val type: Int,
    val user_id: Int
)
