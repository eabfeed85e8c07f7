/*
 * Wraps a list of Evaluate items under a single goodsList property.
 */
package com.mirevio.whewearn.bean

data class EvaluateBean(
    val goodsList: List<Evaluate>
)
