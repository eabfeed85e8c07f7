/*
 * Holds one city with its regions and isCheck, the only mutable field.
 */
package com.mirevio.whewearn.bean

data class City(
    val id: Int,
    val level: Int,
    val name: String,
    val pid: Int,
    val region:List<Region>,
    var isCheck: Boolean
)
