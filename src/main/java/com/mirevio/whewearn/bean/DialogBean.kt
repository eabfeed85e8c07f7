/*
 * Read-only record bundling a Userinfo with string amounts, an imei and an Int num.
 */
package com.mirevio.whewearn.bean

data class DialogBean(
    val exchengenum: String,
    val imei: String,
    val moneynum: String,
    val num: Int,
    val type_id: String,
    val userinfo: Userinfo
)
