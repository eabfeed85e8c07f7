/*
 * Groups NoticList records with one Pages value, compared by value.
 */
package com.mirevio.whewearn.bean

data class NoticeBean(
    val list: List<NoticList>,
    val pages: Pages
)
