/*
 * Holds one page of integral records plus their Pagess paging details.
 */
package com.mirevio.whewearn.bean

data class IntegralRecordBean(
    val list: List<IntegralRecordItem>,
    val pages: Pagess
)
