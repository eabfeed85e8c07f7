/*
 * Carries a single order id, held as a string rather than an integer.
 */
package com.mirevio.whewearn.bean

data class PointExchangeBean(
    val order_id: String
)
