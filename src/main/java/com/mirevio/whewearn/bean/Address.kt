/*
 * Immutable data holder for an order's address record.
 */
package com.mirevio.whewearn.bean

/**
 * Region data appears both as the nested Regions value and as separate province, city and region
 * ids.
 */
data class Address(
    val city_id: Int,
    val detail: String,
    val name: String,
    val order_address_id: Int,
    val order_id: Int,
    val phone: String,
    val province_id: Int,
    val region: Regions,
    val region_id: Int,
    val user_id: Int
)
