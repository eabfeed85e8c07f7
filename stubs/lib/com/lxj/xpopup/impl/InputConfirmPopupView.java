/*
 * Stand-in for XPopup's InputConfirmPopupView (com.lxj.xpopup), which no registry serves: a
 * confirm popup with an input field whose text the confirm button hands to the listener.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content,
                                 OnInputConfirmListener listener) {
        super(context, title, content, null, null, null, null, false);
        EditText input = new EditText(context);
        body.addView(input, body.getChildCount() - 1);
        confirmView.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm(input.getText().toString());
        });
    }
}
