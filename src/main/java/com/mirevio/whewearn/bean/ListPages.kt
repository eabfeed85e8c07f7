/*
 * Holds count and total as Ints but page as a String, so numeric comparisons on page need
 * conversion.
 */
package com.mirevio.whewearn.bean

data class ListPages(
    val count: Int,
    val page: String,
    val total: Int
)
