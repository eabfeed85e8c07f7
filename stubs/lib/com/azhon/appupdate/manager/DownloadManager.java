/*
 * Stand-in for AppUpdate's DownloadManager (com.azhon.appupdate), which no registry serves: when
 * the offered version is newer it asks the user in a dialog, then downloads apkUrl into the app's
 * cache folder on a background thread, reporting the progress to the configured listener.
 */
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName = "update.apk";
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private String apkSize = "";
    private String apkDescription = "";

    private DownloadManager(Context context) {
        this.context = context;
    }

    /** The manager of the activity given; a new activity gets a new manager. */
    public static DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public String getApkName() { return apkName; }
    public void setApkName(String apkName) { this.apkName = apkName; }
    public String getApkUrl() { return apkUrl; }
    public void setApkUrl(String apkUrl) { this.apkUrl = apkUrl; }
    public int getSmallIcon() { return smallIcon; }
    public void setSmallIcon(int smallIcon) { this.smallIcon = smallIcon; }
    public boolean isShowNewerToast() { return showNewerToast; }
    public void setShowNewerToast(boolean showNewerToast) { this.showNewerToast = showNewerToast; }
    public UpdateConfiguration getConfiguration() { return configuration; }
    public void setConfiguration(UpdateConfiguration configuration) { this.configuration = configuration; }
    public void setApkVersionCode(int apkVersionCode) { this.apkVersionCode = apkVersionCode; }
    public void setApkVersionName(String apkVersionName) { this.apkVersionName = apkVersionName; }
    public String getApkSize() { return apkSize; }
    public void setApkSize(String apkSize) { this.apkSize = apkSize; }
    public String getApkDescription() { return apkDescription; }
    public void setApkDescription(String apkDescription) { this.apkDescription = apkDescription; }

    public void download() {
        if (apkVersionCode <= currentVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本：v" + apkVersionName)
                .setMessage("新版本大小：" + apkSize + "M\n\n" + apkDescription)
                .setCancelable(false)
                .setPositiveButton("升级", (dialog, which) -> startDownload());
        if (!configuration.getForcedUpgrade()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private int currentVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * AppUpdate downloads in a service, can post a notification and by default opens the install
     * page when done. This stub downloads on a plain thread, ignores showNotification and
     * jumpInstallPage, and only toasts 下载完成 or 下载失败.
     */
    private void startDownload() {
        OnDownloadListener listener = configuration.getOnDownloadListener() != null
                ? configuration.getOnDownloadListener() : new OnDownloadListenerAdapter() { };
        File folder = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(folder, apkName);
        listener.start();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                int max = connection.getContentLength();
                try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int progress = 0;
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                        progress += read;
                        int done = progress;
                        mainHandler.post(() -> listener.downloading(max, done));
                    }
                }
                mainHandler.post(() -> {
                    listener.done(apk);
                    Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    listener.error(e);
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }
}
