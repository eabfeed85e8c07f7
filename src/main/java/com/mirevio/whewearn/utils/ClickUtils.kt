package com.mirevio.whewearn.utils

object ClickUtils {
    private const val MIN_INTERVAL = 500L
    private var lastClickTime = 0L

    /** True for a click that follows the last one within half a second. */
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val fast = time - lastClickTime < MIN_INTERVAL
        lastClickTime = time
        return fast
    }
}
