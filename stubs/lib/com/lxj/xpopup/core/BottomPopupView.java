/*
 * Stand-in for XPopup's BottomPopupView (com.lxj.xpopup), which no registry serves: a popup that
 * sits at the bottom of the screen across its width.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
