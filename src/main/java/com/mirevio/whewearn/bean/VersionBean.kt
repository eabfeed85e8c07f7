/*
 * Immutable value holder for one app update record: an id plus eight String and Int fields, with
 * data-class equality and copy.
 */
package com.mirevio.whewearn.bean

data class VersionBean(
    val id: Int,
    val new_version: String,
    val min_version: String,
    val apk_url: String,
    val update_description: String,
    val is_update: Int,
    val force_update: Int,
    val apk_size: String,
    val updatetime: String,
)
