package com.mirevio.whewearn.bean

/**
 * Only num, status and daysign are var, so only they change after creation.
 */
data class Task(
    val integral: String,
    val lookcount: Int,
    var num: String,
    var status: String,
    val title: String,
    val info: WxInfoBean,
    val link: String,
    val article_id: String,
    val dayintegral: String,

    var daysign: Int,
    val nowweek: Int


)
