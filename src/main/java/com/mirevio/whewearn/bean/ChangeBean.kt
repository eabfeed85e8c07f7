/*
 * Holds one flat user record, with ids, contact, location, money, level and status values
 * read-only under their snake_case names as written.
 */
package com.mirevio.whewearn.bean

/**
 * parent_id is typed Any, so callers must check its runtime type before use.
 */
data class ChangeBean(
    val addtime: Int,
    val admin_id: Int,
    val agent_id: Int,
    val androidopenid: String,
    val city: String,
    val code: String,
    val head_img: String,
    val id: Int,
    val integral: Int,
    val level: Int,
    val moenytoin: String,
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
