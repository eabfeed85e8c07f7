/*
 * Handles the result of the storage permission request that WebActivity starts when an image is
 * long-pressed. If every requested permission is granted, it asks whether to save the image. On
 * save, it loads the image URL from the hit-test result's extra through Glide as a Bitmap and
 * passes it to WebActivity.savePhotoAlbum. A partial grant or a denial only shows a toast, and a
 * permanent denial also opens the app's permission settings page.
 */
package com.mirevio.whewearn.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.webkit.WebView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * The HitTestResult is captured when the long press happens, and its extra is read only when the
 * user taps save.
 */
class StoragePermissionCallback(private val activity: WebActivity, private val result: WebView.HitTestResult) :
    OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // 如果所有的权限都授予了, 就执行授予权限的操作
        if (all) {
            val alertDialog: AlertDialog = AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("是否保存到相册")
                .setPositiveButton("保存",
                        DialogInterface.OnClickListener { dialog, which ->
                            Glide.with(activity)
                                    .asBitmap()
                                .load(result.extra.toString())
                                    .into(object : SimpleTarget<Bitmap?>() {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap?>?
                                        ) {
                                            activity.savePhotoAlbum(activity, resource)
                                        }
                                    })
                        })
                .setNegativeButton(
                    "取消",
                    DialogInterface.OnClickListener { dialog, which -> })
                .create()
            alertDialog.show()
        } else {
            Toast.makeText(activity,"获取部分权限成功，但部分权限未正常授予",Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // never is true when the system will no longer show the request dialog, so the settings
        // page is the only remaining way to grant access.
        if (never) {
            Toast.makeText(activity,"被永久拒绝授权，请手动授予文件读写权限",Toast.LENGTH_SHORT).show()
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(activity, permissions)
        } else {
            Toast.makeText(activity,"获取文件读写权限失败",Toast.LENGTH_SHORT).show()
        }
    }
}
