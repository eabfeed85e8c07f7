package com.mirevio.whewearn.utils

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager

object CommonUtil {

    fun getVersionName(context: Context): String? {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    fun getDeviceBrand(): String {
        return Build.BRAND
    }

    /**
     * The input method manager keeps the last focused views of a closed activity; this drops
     * those that belong to it.
     */
    fun fixInputMethodManagerLeak(context: Context) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        for (name in arrayOf("mCurRootView", "mServedView", "mNextServedView")) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                val view = field.get(manager) as? View ?: continue
                if (view.context === context) {
                    field.set(manager, null)
                }
            } catch (e: ReflectiveOperationException) {
                // This Android version has no such field.
            }
        }
    }
}
