/*
 * Holds one agent record as an immutable data class, so equality, hashing and copy() use every
 * field.
 */
package com.mirevio.whewearn.bean

/**
 * bank_name, card_name and card_number are typed Any, so readers must check their runtime type;
 * money, price, proportion and total_income are Strings needing parsing.
 */
data class Agent(
    val address: String,
    val area: Int,
    val bank_name: Any,
    val card_name: Any,
    val card_number: Any,
    val city: Int,
    val code: String,
    val ctime: Int,
    val id: Int,
    val is_black: Int,
    val is_del: Int,
    val is_pay: Int,
    val is_white: Int,
    val level_id: Int,
    val mobile: String,
    val money: String,
    val nickname: String,
    val orderbill: Int,
    val platform_id: Int,
    val price: String,
    val proportion: String,
    val province: Int,
    val salesnum: Int,
    val status: Int,
    val superiors_id: Int,
    val total_income: String,
    val uptime: Int
)
