/*
 * Pairs a list of FuluOrder entries with the Page value that comes with them.
 */
package com.mirevio.whewearn.bean

data class FuluOrderBean(
    val list: List<FuluOrder>,
    val page: Page
)
