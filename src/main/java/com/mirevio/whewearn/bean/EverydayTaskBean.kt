package com.mirevio.whewearn.bean

/**
 * Holds Task entries as a MutableList, so a row can change in place. Data-class equality compares the whole list.
 */
data class EverydayTaskBean(
    val list: MutableList<Task>
)
