/*
 * Holds one mission record as an immutable value whose fields are all non-null.
 */
package com.mirevio.whewearn.bean

/**
 * Times and money stay strings, while statuses and integral amounts are plain ints.
 */
data class MissionList(
    val addtime: String,
    val adv_id: Int,
    val adv_name: String,
    val appid: String,
    val endtime: String,
    val id: Int,
    val img: String,
    val integral: Int,
    val integral_bu: Int,
    val is_status: Int,
    val money: String,
    val num: Int,
    val people_time: String,
    val phone: String,
    val status: Int,
    val upsign_status: Int,
    val user_id: Int,
    val username: String,
    val xcxpath: String
)
