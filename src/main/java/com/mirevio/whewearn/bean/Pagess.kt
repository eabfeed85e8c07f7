/*
 * Repeats the count, page and total fields of Page and Pages unchanged.
 */
package com.mirevio.whewearn.bean

data class Pagess(
    val count: Int,
    val page: String,
    val total: Int
)
