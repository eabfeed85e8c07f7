/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: the members that
 * WhewEarn calls, written from its callers. Popups show in an Android Dialog.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {

    public static class Builder {
        private final Context context;
        /**
         * This is the only option a built popup receives here, whereas the library's Builder
         * passes a whole set of popup options to each popup it builds.
         */
        private boolean destroyOnDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        /** The popup drops its window when dismissed and builds it anew on the next show. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            return apply(new ConfirmPopupView(context, title, content, cancelBtnText, confirmBtnText,
                    confirmListener, cancelListener, isHideCancel));
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content,
                                                    OnInputConfirmListener listener) {
            return apply(new InputConfirmPopupView(context, title, content, listener));
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<? extends Object> urls,
                                                  OnSrcViewUpdateListener listener, XPopupImageLoader loader) {
            return apply(new ImageViewerPopupView(context, srcView, currentPosition, urls, listener, loader));
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return apply(new LoadingPopupView(context)).setTitle(title);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView == null ? null : apply(popupView);
        }

        private <T extends BasePopupView> T apply(T popupView) {
            popupView.setDestroyOnDismiss(destroyOnDismiss);
            return popupView;
        }
    }
}
