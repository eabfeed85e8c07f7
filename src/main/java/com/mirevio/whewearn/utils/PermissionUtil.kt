/*
 * Collects, in one shared set, the permissions the check methods find missing. requestPermission
 * then asks for all of them at once and empties the set, so the checks must run before the
 * request.
 */
package com.mirevio.whewearn.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Collects the permissions the update download lacks, then asks Android for them at once. */
object PermissionUtil {
    /**
     * Shared by every caller. Because it is a set, a permission found missing twice is asked for
     * once.
     */
    private val missing = mutableSetOf<String>()

    fun checkNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            check(activity, Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun checkOreoInstallPermission(activity: Activity) {
        // The install right is tested with canRequestPackageInstalls rather than
        // checkSelfPermission, and only from Android 8 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.packageManager.canRequestPackageInstalls()) {
            missing.add(Manifest.permission.REQUEST_INSTALL_PACKAGES)
        }
    }

    fun checkStoragePermission(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    fun requestPermission(activity: Activity, requestCode: Int) {
        if (missing.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
            // Cleared right after asking; when every check passed, no request is made.
            missing.clear()
        }
    }

    private fun check(activity: Activity, permission: String) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            missing.add(permission)
        }
    }
}
