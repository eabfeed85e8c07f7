/*
 * Bundles content and score with goods ids; imageList and uploaded hold untyped elements.
 */
package com.mirevio.whewearn.bean

data class FormDate(
    val content: String,
    val goods_id: Int,
    val imageList: List<Any>,
    val order_goods_id: Long,
    val phone: String,
    val score: Int,
    val uploaded: List<Any>
)
