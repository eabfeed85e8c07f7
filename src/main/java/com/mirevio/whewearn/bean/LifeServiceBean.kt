/*
 * Wraps one read-only list of Typelist entries in a data class, so instances compare by value.
 */
package com.mirevio.whewearn.bean

data class LifeServiceBean(
    val typelist: List<Typelist>
)
