/*
 * Holds one entry's number, images, integral value and status, where only status is an Int.
 */
package com.mirevio.whewearn.bean

data class WeekList(
    val weeknum: String,
    val img: String,
    val integral: String,
    val status: Int,
    val week: String,
    val day_img: String
)
