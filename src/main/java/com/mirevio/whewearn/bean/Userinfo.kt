/*
 * Immutable user record with the same fields and types as UserDate, minus admin_id, agent_id,
 * level_id and yjbl.
 */
package com.mirevio.whewearn.bean

/**
 * As a data class, two instances holding equal values compare equal.
 */
data class Userinfo(
    val addtime: Int,
    val city: String,
    val code: String,
    val head_img: String,
    val id: Int,
    val integral: Int,
    val level: Int,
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
    val username: String
)
