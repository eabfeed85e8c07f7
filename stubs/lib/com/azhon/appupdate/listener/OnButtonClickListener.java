/* Stand-in for AppUpdate's OnButtonClickListener (com.azhon.appupdate), which no registry serves. */
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
