/* Stand-in for AppUpdate's OnDownloadListenerAdapter (com.azhon.appupdate), which no registry serves. */
package com.azhon.appupdate.listener;

import java.io.File;

public abstract class OnDownloadListenerAdapter implements OnDownloadListener {
    @Override public void start() { }
    @Override public void downloading(int max, int progress) { }
    @Override public void done(File apk) { }
    @Override public void error(Exception e) { }
}
