/*
 * Pairs a goods_name String with an Int number in a data class that compares by value.
 */
package com.mirevio.whewearn.bean

data class LocalGoodslist(
    val goods_name: String,
    val number: Int
)
