/*
 * Wraps a list of product entries in a single value object.
 */
package com.mirevio.whewearn.bean

data class ProductRangesBean(
    val list: List<ProductBeanItem>
)
