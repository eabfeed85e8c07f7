/*
 * Holds paging data with integer count and total but a string page.
 */
package com.mirevio.whewearn.bean

data class Page(
    val count: Int,
    val page: String,
    val total: Int
)
