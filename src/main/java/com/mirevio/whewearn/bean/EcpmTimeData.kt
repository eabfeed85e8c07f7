/*
 * Read-only pair of a Long time and a String title, compared by both in equality.
 */
package com.mirevio.whewearn.bean

data class EcpmTimeData(
    val time: Long,
    val title: String
)
