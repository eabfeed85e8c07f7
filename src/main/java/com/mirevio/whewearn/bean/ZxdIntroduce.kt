/*
 * Immutable record whose content and value are typed Any, so readers must cast them before use.
 */
package com.mirevio.whewearn.bean

data class ZxdIntroduce(
    val content: Any,
    val extend: String,
    val group: String,
    val id: Int,
    val name: String,
    val rule: String,
    val setting: String,
    val tip: String,
    val title: String,
    val type: String,
    val value: Any
)
