/*
 * Holds one record as a flat set of read-only values, mostly strings and integers, with no
 * behavior beyond what Kotlin generates for a data class.
 */
package com.mirevio.whewearn.bean

/**
 * Every property is a non-null val, so each must be supplied at construction and cannot change
 * afterward. equals, hashCode, toString, copy and componentN cover all of them, and nickname,
 * typed Any, accepts any non-null value.
 */
data class AvdList(
    val abstract: String,
    val addtime: Int,
    val admin_id: Int,
    val appid: String,
    val articeurl: String,
    val collect_info: String,
    val complete_num: Int,
    val device_info: Int,
    val endtime: String,
    val exaimg: String,
    val examine_time: String,
    val group_id: Int,
    val htmlcode: String,
    val id: Int,
    val img: String,
    val info: String,
    val integral: Int,
    val integral_one: Int,
    val integral_two: Int,
    val is_del: Int,
    val is_push: Int,
    val key: String,
    val level_id: Int,
    val link: String,
    val money: String,
    val money_one: String,
    val money_three: String,
    val money_two: String,
    val name: String,
    val nickname: Any,
    val num: Int,
    val order_id: String,
    val order_info: String,
    val people_time: String,
    val reject_num: Int,
    val status: Int,
    val step_info: String,
    val surplus_time: String,
    val task_count: Int,
    val task_no: String,
    val task_num: String,
    val type: Int,
    val video: String,
    val weigh: Int,
    val xcxpath: String
)
