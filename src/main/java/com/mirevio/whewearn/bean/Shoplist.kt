/*
 * Pairs a good_type string with its list of ShopGood entries.
 */
package com.mirevio.whewearn.bean

data class Shoplist(
    val good_list: List<ShopGood>,
    val good_type: String
)
