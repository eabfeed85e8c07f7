/*
 * Wraps the Province list that CityData carries in its data field.
 */
package com.mirevio.whewearn.bean

data class CityBean(
    val list: List<Province>
)
