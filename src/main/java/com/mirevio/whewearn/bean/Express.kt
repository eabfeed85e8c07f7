/*
 * Pairs an Int express_id with its express_name; both are read-only and non-null.
 */
package com.mirevio.whewearn.bean

data class Express(
    val express_id: Int,
    val express_name: String
)
