/*
 * Pairs a numeric code with a qrcode string in one immutable value.
 */
package com.mirevio.whewearn.bean

data class ShareBean(
    val code: Int,
    val qrcode: String
)
