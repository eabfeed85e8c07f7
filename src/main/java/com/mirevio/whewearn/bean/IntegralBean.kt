/*
 * Immutable pair of an Int jifen_max and a String newinfo.
 */
package com.mirevio.whewearn.bean

data class IntegralBean(
        val jifen_max:Int,
        val newinfo:String
)
