/* Stand-in for XPopup's OnInputConfirmListener (com.lxj.xpopup), which no registry serves. */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
