/*
 * Holds one user record as immutable, non-nullable properties; as a data class it gets value-based
 * equals, hashCode, toString and copy.
 */
package com.mirevio.whewearn.bean

/**
 * parent_id is typed Any, so it accepts any non-null value.
 */
data class UserDate(
    val addtime: Int,
    val admin_id: Int,
    val agent_id: Int,
    val city: String,
    val code: String,
    val head_img: String,
    val id: Int,
    val integral: Int,
    val level: Int,
    val level_id: Int,
    val money: String,
    val nickname: String,
    val openid: String,
    val parent_id: Any,
    val phone: String,
    val province: String,
    val status: Int,
    val unex: Int,
    val unionid: String,
    val user_id: Int,
    val username: String,
    val yjbl: String
)
