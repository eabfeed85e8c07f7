/*
 * Has the same two string fields as UpdatePrice but is a separate type, so the two cannot be used
 * in place of each other.
 */
package com.mirevio.whewearn.bean

data class UpdatePrices(
    val symbol: String,
    val value: String
)
