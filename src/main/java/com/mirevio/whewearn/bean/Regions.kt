/*
 * Groups province, city and region names as three plain strings.
 */
package com.mirevio.whewearn.bean

data class Regions(
    val city: String,
    val province: String,
    val region: String
)
