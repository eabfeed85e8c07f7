/*
 * Stand-in for XPopup's ImageViewerPopupView (com.lxj.xpopup), which no registry serves: shows one
 * of the images large; a tap shows the next, the last one closes the viewer.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private final List<? extends Object> urls;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;
    private final ImageView imageView;
    private ImageView srcView;
    private int position;

    public ImageViewerPopupView(Context context, ImageView srcView, int position, List<? extends Object> urls,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.position = position;
        this.urls = urls;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> {
            if (position + 1 < urls.size()) {
                showPosition(position + 1);
            } else {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate() {
        showPosition(position);
    }

    private void showPosition(int newPosition) {
        position = newPosition;
        if (srcViewUpdateListener != null) {
            srcViewUpdateListener.onSrcViewUpdate(this, position);
        }
        if (imageLoader != null) {
            imageLoader.loadImage(position, urls.get(position), imageView);
        }
    }

    /** The list view that the image shown now belongs to. */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    /**
     * The argument is ignored and no save button is ever drawn in this stub, unlike XPopup, whose
     * image viewer can show a button that saves the picture.
     */
    public ImageViewerPopupView isShowSaveButton(boolean isShowSaveButton) {
        return this;
    }
}
