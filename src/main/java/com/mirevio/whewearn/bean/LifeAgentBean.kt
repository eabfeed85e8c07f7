/*
 * Pairs a list of life agent items with their Page paging details.
 */
package com.mirevio.whewearn.bean

data class LifeAgentBean(
    val list: List<LifeAgentItem>,
    val page: Page
)
