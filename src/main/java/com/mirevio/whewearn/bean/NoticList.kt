/*
 * Holds one immutable notice record: times and type are strings, ids and status ints.
 */
package com.mirevio.whewearn.bean

data class NoticList(
    val admin_id: Int,
    val content: String,
    val createtime: String,
    val dqid: Int,
    val id: Int,
    val nickname: String,
    val status: Int,
    val title: String,
    val type: String,
    val updatetime: String
)
