/*
 * Builds a dialog that shows the user's points and a count starting at 1. Minus and plus change
 * the count, cancel closes the dialog, and confirm closes it and then passes the count to the
 * listener. The listener is read only when confirm is pressed, so it may be set at any point
 * before that.
 */
package com.mirevio.whewearn.ui.pop

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.DialogBean

/**
 * Asks how many items to exchange at a device; confirming hands the count to the listener.
 */
class StandardDialog(context: Context, dialogBean: DialogBean, dt: String) {
    private val dialog = Dialog(context, R.style.dialogTransparent)
    private var listener: StandardDialogClickListener? = null
    /**
     * Not reset by show, so reopening the same dialog keeps the last count.
     */
    private var number = 1

    init {
        val view = View.inflate(context, R.layout.dialog_standard, null)
        dialog.setContentView(view)
        val numberTv = view.findViewById<TextView>(R.id.standard_number)
        view.findViewById<TextView>(R.id.standard_info).text = "积分：${dialogBean.userinfo.integral}"
        view.findViewById<TextView>(R.id.standard_reduce).setOnClickListener {
            // The count never drops below 1; plus has no upper bound.
            if (number > 1) {
                number--
                numberTv.text = number.toString()
            }
        }
        view.findViewById<TextView>(R.id.standard_add).setOnClickListener {
            number++
            numberTv.text = number.toString()
        }
        view.findViewById<TextView>(R.id.standard_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.standard_confirm).setOnClickListener {
            // The dialog closes before the callback runs; with no listener set, confirm only
            // closes it.
            dialog.dismiss()
            listener?.onDetermineClick(number)
        }
    }

    interface StandardDialogClickListener {
        fun onDetermineClick(number: Int)
    }

    fun setStandardDialogClickListener(listener: StandardDialogClickListener) {
        this.listener = listener
    }

    fun show() {
        // A second call while the dialog is open does nothing.
        if (!dialog.isShowing) dialog.show()
    }
}
