/*
 * Holds one record of seventeen read-only fields with value-based equality. Cost and all four
 * money fields are Strings, so any arithmetic on them needs parsing first.
 */
package com.mirevio.whewearn.bean

data class LifeList(
    val act_id: Int,
    val addtime: Int,
    val appid: String,
    val cost: String,
    val id: Int,
    val img: String,
    val info: String,
    val is_del: Int,
    val money: String,
    val money_one: String,
    val money_three: String,
    val money_two: String,
    val name: String,
    val type: Int,
    val type_id: Int,
    val weigh: Int,
    val xcxpath: String
)
