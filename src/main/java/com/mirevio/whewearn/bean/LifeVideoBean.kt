/*
 * Pairs a read-only list of VideoOrderlist entries with the Int pages in one data class.
 */
package com.mirevio.whewearn.bean

data class LifeVideoBean(
    val orderlist: List<VideoOrderlist>,
    val pages: Int
)
