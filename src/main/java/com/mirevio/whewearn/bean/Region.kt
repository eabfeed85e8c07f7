/*
 * Holds one region entry with its pid, level and a selection flag.
 */
package com.mirevio.whewearn.bean

/**
 * isCheck is the only var, and changing it alters equals and hashCode.
 */
data class Region(
    val id: Int,
    val level: Int,
    val name: String,
    val pid: Int,
    var isCheck: Boolean,
)
