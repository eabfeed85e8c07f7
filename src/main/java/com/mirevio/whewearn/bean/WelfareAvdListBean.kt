/*
 * Groups a list of AvdList entries with its Pages, Rule and Userinfo into one reply object.
 */
package com.mirevio.whewearn.bean

data class WelfareAvdListBean(
    val list: List<AvdList>,
    val pages: Pages,
    val rule: Rule,
    val userinfo: Userinfo
)
