/*
 * Immutable record pairing a user_id and head_img with a token string.
 */
package com.mirevio.whewearn.bean

data class UserInfoBean(
    val head_img: String,
    val token: String,
    val user_id: Int
)
