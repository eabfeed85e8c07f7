/*
 * Immutable record pairing appid and ys_appid with title, link and sort.
 */
package com.mirevio.whewearn.bean

data class WxInfoBean(
    val addtime: Int,
    val appid: String,
    val id: Int,
    val link: String,
    val sort: Int,
    val title: String,
    val type: Int,
    val ys_appid: String
)
