/*
 * Groups a titled list of Typelist entries with an id and sort value.
 */
package com.mirevio.whewearn.bean

data class LifeBean(
    val addtime: Int,
    val id: Int,
    val list: List<Typelist>,
    val sort: Int,
    val title: String
)
