/*
 * Holds a nullable list of ExchangeData alongside four integer paging fields; callers must handle
 * a null list.
 */
package com.mirevio.whewearn.bean

data class ExchangeList(
    val current_page: Int,
    val data: List<ExchangeData>?,
    val last_page: Int,
    val per_page: Int,
    val total: Int
)
