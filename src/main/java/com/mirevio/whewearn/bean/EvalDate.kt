/*
 * Pairs one orderId string with a list of FormDate entries.
 */
package com.mirevio.whewearn.bean

data class EvalDate(
    val form: List<FormDate>,
    val orderId: String
)
