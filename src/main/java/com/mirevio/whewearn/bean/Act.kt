/*
 * Immutable data holder whose equality, hashing and copy use all ten constructor properties.
 */
package com.mirevio.whewearn.bean

/**
 * The only numeric field is act_id; even three_number is held as a String.
 */
data class Act(
    val act_id: Int,
    val appid: String,
    val four: String,
    val one: String,
    val three: String,
    val three_end: String,
    val three_number: String,
    val three_unit: String,
    val two: String,
    val url: String
)
