/*
 * Pairs a list of PullAgentItem records with a Page value.
 */
package com.mirevio.whewearn.bean

data class PullAgentBean(
    val list: List<PullAgentItem>,
    val page: Page
)
