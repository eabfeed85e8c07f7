/*
 * Starts an in-app APK download and install through the appupdate library's DownloadManager.
 * update requests permissions, builds an UpdateConfiguration, and fills the manager with version
 * data plus URL, size and description read from MKUtils by key. It then calls download. The object
 * also acts as the button listener, and both it and listenerAdapter ignore their callbacks.
 */
package com.mirevio.whewearn.utils

import android.app.Activity
import android.graphics.Color

import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnButtonClickListener
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.mirevio.whewearn.R

object UpdateUtils : OnButtonClickListener {
    /**
     * Overrides only downloading, with an empty body, so progress is received and dropped.
     */
    private val listenerAdapter: OnDownloadListenerAdapter = object : OnDownloadListenerAdapter() {
        override fun downloading(max: Int, progress: Int) {
        }
    }

    fun update(isForced:Boolean,activity: Activity,versionCode:Int,versionName:String) {
        PermissionUtil.checkNotificationPermission(activity)
        PermissionUtil.checkOreoInstallPermission(activity)
        //检查下载权限
        PermissionUtil.checkStoragePermission(activity)
        PermissionUtil.requestPermission(activity,0)
        val configuration = UpdateConfiguration()
        configuration.setDialogButtonTextColor(Color.WHITE)
        // When isForced is true the update dialog is configured as a forced upgrade.
        configuration.forcedUpgrade = isForced
        // Together with showNotification, this lets the finished download open the install page
        // and show progress in a notification.
        configuration.jumpInstallPage = true
        configuration.showNotification = true
        configuration.enableLog = true
        configuration.setOnDownloadListener(listenerAdapter)
        val manager = DownloadManager.getInstance(activity)
        manager.apkName = "哔赚生活.apk"
        manager.apkUrl = MKUtils.decodeString("update_apk")
        manager.smallIcon = R.mipmap.logo
        manager.isShowNewerToast = true
        manager.configuration = configuration
        // The version code and name come from the caller, together with the strings stored under
        // the update_ keys.
        manager.setApkVersionCode(versionCode)
        manager.setApkVersionName(versionName)
        manager.apkSize = MKUtils.decodeString("update_apksize")
        manager.apkDescription = MKUtils.decodeString("update_descri")
        manager.download()
    }

    override fun onButtonClick(id: Int) {

    }
}
