/* Stand-in for AppUpdate's UpdateConfiguration (com.azhon.appupdate), which no registry serves. */
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {
    private int dialogButtonTextColor = -1;
    private boolean forcedUpgrade;
    private boolean jumpInstallPage = true;
    private boolean showNotification = true;
    private boolean enableLog;
    private OnDownloadListener onDownloadListener;

    /**
     * Kept but never read in this stub, whereas AppUpdate colours the buttons of its update dialog
     * with it.
     */
    public void setDialogButtonTextColor(int color) { dialogButtonTextColor = color; }
    public boolean getForcedUpgrade() { return forcedUpgrade; }
    public void setForcedUpgrade(boolean forcedUpgrade) { this.forcedUpgrade = forcedUpgrade; }
    public boolean getJumpInstallPage() { return jumpInstallPage; }
    public void setJumpInstallPage(boolean jumpInstallPage) { this.jumpInstallPage = jumpInstallPage; }
    public boolean getShowNotification() { return showNotification; }
    public void setShowNotification(boolean showNotification) { this.showNotification = showNotification; }
    public boolean getEnableLog() { return enableLog; }
    public void setEnableLog(boolean enableLog) { this.enableLog = enableLog; }
    public OnDownloadListener getOnDownloadListener() { return onDownloadListener; }
    public void setOnDownloadListener(OnDownloadListener listener) { onDownloadListener = listener; }
}
