/*
 * Holds seven read-only fields; only level_id is an Int, and every other one is a String.
 */
package com.mirevio.whewearn.bean

data class UserAgentBean(
    val addtime: String,
    val head_img: String,
    val level_id: Int,
    val money: String,
    val phone: String,
    val total_income: String,
    val username: String
)
