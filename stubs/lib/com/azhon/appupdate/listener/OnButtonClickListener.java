/* Stand-in for AppUpdate's OnButtonClickListener (com.azhon.appupdate), which no registry serves. */
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    void onButtonClick(int id);
}
