/*
 * Immutable login result; user_id is a String here, unlike Int elsewhere.
 */
package com.mirevio.whewearn.bean

data class WxLoginBean(
    val head_img: String,
    val is_phone: Int,
    val nickname: String,
    val openid: String,
    val token: String,
    val unionid: String,
    val user_id: String
)
