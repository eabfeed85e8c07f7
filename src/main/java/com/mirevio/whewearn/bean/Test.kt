/*
 * Groups an integer code, a Data value and a message string into one immutable value.
 */
package com.mirevio.whewearn.bean

data class Test(
    val code: Int,
    val data: Data,
    val msg: String
)
