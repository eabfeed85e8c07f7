/*
 * Holds the same three paging fields as Page under its own type.
 */
package com.mirevio.whewearn.bean

data class Pages(
    val count: Int,
    val page: String,
    val total: Int
)
