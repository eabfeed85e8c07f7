/*
 * Holds a name, phone, free-text detail and a list of Region1 entries.
 */
package com.mirevio.whewearn.bean

data class Form(
    val detail: String,
    val name: String,
    val phone: String,
    val region: List<Region1>
)
