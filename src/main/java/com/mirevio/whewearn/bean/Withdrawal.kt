/*
 * Holds one withdrawal record as an immutable value, keeping money, charge and times as strings
 * and ids and codes as integers.
 */
package com.mirevio.whewearn.bean

data class Withdrawal(
    val addtime: String,
    val agent_id: Int,
    val charge: String,
    val endtime: String,
    val id: Int,
    val is_plat: Int,
    val istype: Int,
    val mode: Int,
    val money: String,
    val ordersn: String,
    val platform_id: Int,
    val remarks: String,
    val staff_id: Int,
    val status: Int,
    val sxf: String,
    val tx_type: Int,
    val type: Int,
    val user_id: Int
)
