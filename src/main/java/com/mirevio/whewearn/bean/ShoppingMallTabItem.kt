/*
 * Read-only category record; being a data class, it gets equals, hashCode, copy and componentN.
 */
package com.mirevio.whewearn.bean

data class ShoppingMallTabItem(
    val category_id: String,
    val create_time: Int,
    val image_id: Int,
    val name: String,
    val parent_id: Int,
    val sort: Int,
    val status: Int,
    val store_id: Int,
    val update_time: Int,
    val sortType: String
)
