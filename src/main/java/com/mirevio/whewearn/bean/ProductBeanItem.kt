/*
 * Holds one product entry, with price, stock and weight kept as strings.
 */
package com.mirevio.whewearn.bean

data class ProductBeanItem(
    val goods_id: Int,
    val goods_name: String,
    val img: String,
    val price: String,
    val stock: String,
    val weight: String
)
