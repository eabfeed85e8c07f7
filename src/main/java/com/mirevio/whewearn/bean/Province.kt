/*
 * Holds a province with its cities; isCheck is its only mutable field.
 */
package com.mirevio.whewearn.bean

data class Province(
    val city: List<City>,
    val id: Int,
    val level: Int,
    val name: String,
    val pid: Int,
    var isCheck:Boolean
)
