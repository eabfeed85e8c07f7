/*
 * Pairs a symbol with its value, both kept as plain strings.
 */
package com.mirevio.whewearn.bean

data class UpdatePrice(
    val symbol: String,
    val value: String
)
