/*
 * Carries a single Int named integral in a data class that compares by value.
 */
package com.mirevio.whewearn.bean

data class LifeVideo(
    val integral: Int
)
