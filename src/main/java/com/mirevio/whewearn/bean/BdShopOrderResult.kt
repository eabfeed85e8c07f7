/*
 * One list of BdShopOrderBean entries, held together with a Page value.
 */
package com.mirevio.whewearn.bean

data class BdShopOrderResult(
    val list: List<BdShopOrderBean>,
    val page: Page
)
