/*
 * Holds one read-only record of user_id, username, phone, head_img, level_id and addtime.
 */
package com.mirevio.whewearn.bean

data class TeamAgentListBeanItem(
    val addtime: String,
    val head_img: String,
    val level_id: Int,
    val phone: String,
    val user_id: Int,
    val username: String
)
