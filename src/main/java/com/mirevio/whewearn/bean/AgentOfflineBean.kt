/*
 * Pairs a list of OfflineItem entries with its Page value.
 */
package com.mirevio.whewearn.bean

data class AgentOfflineBean(
    val list: List<OfflineItem>,
    val page: Page
)
