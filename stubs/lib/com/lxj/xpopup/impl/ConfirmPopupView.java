/*
 * Stand-in for XPopup's ConfirmPopupView (com.lxj.xpopup), which no registry serves: a title, a
 * message and two buttons; each button closes the popup and calls its listener.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    protected final LinearLayout body;
    protected final TextView confirmView;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelBtnText,
                            CharSequence confirmBtnText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        body.setPadding(padding, padding, padding, padding);
        body.setMinimumWidth(padding * 14);
        addView(body);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(title, 18, Color.parseColor("#303133"));
            titleView.setGravity(Gravity.CENTER);
            body.addView(titleView);
        }
        if (!TextUtils.isEmpty(content)) {
            body.addView(text(content, 15, Color.parseColor("#606266")));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = text(TextUtils.isEmpty(cancelBtnText) ? "取消" : cancelBtnText, 16, Color.parseColor("#909399"));
        cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        // Both buttons close the popup first and only then call their listener. The library's
        // ConfirmPopupView calls the listener first and then closes; for confirm, it closes only
        // when auto-dismiss is set, which is the default.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        confirmView = text(TextUtils.isEmpty(confirmBtnText) ? "确定" : confirmBtnText, 16, Color.parseColor("#F1692B"));
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirmView);
        body.addView(buttons);
    }

    protected TextView text(CharSequence text, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
