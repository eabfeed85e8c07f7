/*
 * Pairs a CityBean payload with a numeric status and message text.
 */
package com.mirevio.whewearn.bean

data class CityData(
    val data: CityBean,
    val message: String,
    val status: Int
)
