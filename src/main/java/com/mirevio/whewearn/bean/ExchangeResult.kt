/*
 * Immutable value holder wrapping one ExchangeList under the property list.
 */
package com.mirevio.whewearn.bean

data class ExchangeResult(
    val list: ExchangeList
)
