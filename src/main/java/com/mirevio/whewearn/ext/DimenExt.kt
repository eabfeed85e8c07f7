/*
 * Converts dp to whole pixels, rounding: 10f at density 2.75 gives 28.
 */
package com.mirevio.whewearn.ext

import com.mirevio.whewearn.utils.UIUtils

fun Float.dp2px(): Int {
    val density = UIUtils.getResources().displayMetrics.density
    return (this * density + 0.5f).toInt()
}
