package com.mirevio.whewearn.bean

/** One level of an address's region: label is the name, value the id. */
data class Region1(
    val label: String,
    val value: String
)
