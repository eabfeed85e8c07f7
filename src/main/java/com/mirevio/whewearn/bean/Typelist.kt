/*
 * Holds one record as seventeen read-only properties: cost and every money field are Strings,
 * while id, act_id, type_id, type, is_del, addtime and weigh are Int.
 */
package com.mirevio.whewearn.bean

data class Typelist(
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
