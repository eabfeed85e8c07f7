/*
 * Pairs a list of Goodslist entries with one Page of paging counts.
 */
package com.mirevio.whewearn.bean

data class ProductBean(
    val goodslist: List<Goodslist>,
    val page: Page
)
