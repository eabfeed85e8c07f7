/*
 * Carries a single points_name string as an immutable data value.
 */
package com.mirevio.whewearn.bean

data class Setting(
    val points_name: String

)
