/*
 * Holds a list of LocalOrderlist entries with page as a String and pageSize as an Int.
 */
package com.mirevio.whewearn.bean

data class LocalOrderListResult(
    val orderlist: List<LocalOrderlist>,
    val page: String,
    val pageSize: Int
)
