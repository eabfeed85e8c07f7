/*
 * Holds seven values, all as strings; nothing here parses or checks them as numbers.
 */
package com.mirevio.whewearn.bean

data class Tx(
    val day: String,
    val maxmoney: String,
    val maxsxf: String,
    val mixmoney: String,
    val sixsxf: String,
    val sxf: String,
    val today: String
)
