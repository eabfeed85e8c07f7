/* Stand-in for XPopup's OnSrcViewUpdateListener (com.lxj.xpopup), which no registry serves. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
