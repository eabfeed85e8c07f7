/*
 * Holds four integer counters; CountBean declares the same four fields.
 */
package com.mirevio.whewearn.bean

data class Count(
    val passcount: Int,
    val tobcount: Int,
    val viacount: Int,
    val waycount: Int
)
