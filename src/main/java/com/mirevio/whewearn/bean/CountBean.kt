/*
 * Repeats Count's four counters as a separate type, so neither converts implicitly.
 */
package com.mirevio.whewearn.bean

data class CountBean(
    val passcount: Int,
    val tobcount: Int,
    val viacount: Int,
    val waycount: Int
)
