/*
 * Pairs a list of IntegralAgentItem entries with one Page value.
 */
package com.mirevio.whewearn.bean

data class IntegralAgentBean(
    val list: List<IntegralAgentItem>,
    val page: Page
)
