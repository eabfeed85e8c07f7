/*
 * Holds one category's fields as immutable values.
 */
package com.mirevio.whewearn.bean

/**
 * Times and ids are Ints, and parent_id is stored but not resolved to another item here.
 */
data class MallClassificationBeanItem(
    val category_id: Int,
    val create_time: Int,
    val image_id: Int,
    val name: String,
    val parent_id: Int,
    val sort: Int,
    val status: Int,
    val store_id: Int,
    val update_time: Int
)
