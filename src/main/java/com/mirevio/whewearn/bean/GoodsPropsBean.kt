/*
 * Pairs one ResultData group with one ResultData value as an immutable record.
 */
package com.mirevio.whewearn.bean

data class GoodsPropsBean(
    val group: ResultData.Group,
    val value: ResultData.Value
)
