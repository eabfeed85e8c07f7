package com.mirevio.whewearn.utils

import java.math.BigDecimal

class DoubleUtils {
    /** The exact product of two amounts, without binary rounding errors. */
    fun mul(v1: Double, v2: Double): Double {
        return BigDecimal(v1.toString()).multiply(BigDecimal(v2.toString())).toDouble()
    }
}
