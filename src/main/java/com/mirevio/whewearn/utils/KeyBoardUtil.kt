/*
 * Helps dismiss the soft keyboard. isHideKeyboard decides whether a touch lands outside the
 * focused input field, and hideKeyBoard closes the keyboard for a view's window.
 */
package com.mirevio.whewearn.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyBoardUtil {

    /** True when an input field has the focus and the touch lands outside it. */
    fun isHideKeyboard(view: View?, event: MotionEvent): Boolean {
        // A null view or any view other than an EditText never asks to hide the keyboard.
        if (view !is EditText) {
            return false
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        // The box is the field's window position plus its size; a touch exactly on an edge counts
        // as inside.
        return event.x < left || event.x > left + view.width || event.y < top || event.y > top + view.height
    }

    fun hideKeyBoard(context: Context, view: View?) {
        if (view == null) {
            return
        }
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
