/*
 * Groups a list of MissionList records with one ListPages value.
 */
package com.mirevio.whewearn.bean

data class MyMissionBean(
    val list: List<MissionList>,
    val pages: ListPages
)
