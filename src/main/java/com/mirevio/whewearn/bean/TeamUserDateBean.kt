/*
 * Holds one read-only user record of ids, profile text, level data, integer counts, and money and
 * yjbl as Strings.
 */
package com.mirevio.whewearn.bean

/**
 * Generated equals and hashCode cover all 27 fields; parent_id is Any, so callers must check its
 * type before use.
 */
data class TeamUserDateBean(
    val addtime: String,
    val admin_id: Int,
    val agent_id: Int,
    val all: Int,
    val city: String,
    val code: String,
    val head_img: String,
    val id: Int,
    val integral: Int,
    val level: Int,
    val level_id: Int,
    val level_name: String,
    val money: String,
    val nickname: String,
    val openid: String,
    val parent_id: Any,
    val phone: String,
    val province: String,
    val status: Int,
    val three: Int,
    val two: Int,
    val two_three: Int,
    val unex: Int,
    val unionid: String,
    val user_id: Int,
    val username: String,
    val yjbl: String
)
