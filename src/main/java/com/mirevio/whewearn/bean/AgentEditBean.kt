/*
 * Carries one agent's editable profile as an immutable data class; changes are made through
 * copy().
 */
package com.mirevio.whewearn.bean

/**
 * money and the four *_money fields are Strings, so arithmetic needs parsing first.
 */
data class AgentEditBean(
    val addtime: Int,
    val agent_id: Int,
    val father_id: Int,
    val head_img: String,
    val level_id: Int,
    val money: String,
    val nickname: String,
    val phone: String,
    val shopproportion: String,
    val user_id: Int,
    val username: String,
    val sks_money: String,
    val thj_money: String,
    val gzj_money: String,
    val xyz_money: String
)
