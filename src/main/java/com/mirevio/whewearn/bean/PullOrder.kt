/*
 * Holds order data; its addtime is an Int, while PullAgentItem's addtime is a String.
 */
package com.mirevio.whewearn.bean

/**
 * endtime and img are typed Any, so callers must check their runtime type before use.
 */
data class PullOrder(
    val addtime: Int,
    val adv_id: Int,
    val adv_name: String,
    val endtime: Any,
    val id: Int,
    val img: Any,
    val integral: Int,
    val integral_bu: Int,
    val is_status: Int,
    val money: String,
    val phone: String,
    val status: Int,
    val upsign_status: Int,
    val user_id: Int,
    val username: String
)
