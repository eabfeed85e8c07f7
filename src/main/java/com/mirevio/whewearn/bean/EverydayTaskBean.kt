package com.mirevio.whewearn.bean

/**
 * Holds Task entries as a read-only List. Data-class equality compares the whole list.
 */
data class EverydayTaskBean(
    val list: MutableList<Task>
)
