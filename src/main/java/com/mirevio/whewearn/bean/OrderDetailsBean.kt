/*
 * Pairs one OrderDetails with one Setting; neither may be null.
 */
package com.mirevio.whewearn.bean

data class OrderDetailsBean(
    val order: OrderDetails,
    val setting: Setting
)
