/*
 * Holds one tab's level id, level name and image, with addtime stored as an Int.
 */
package com.mirevio.whewearn.bean

data class WelfareListBeanItem(
    val addtime: Int,
    val img: String,
    val level_id: Int,
    val level_name: String
)
