/*
 * Wraps a full-screen Dialog that shows a policy prompt and forwards its four taps to a
 * Dialoglistener. The layout is inflated and the window sized once in the constructor. Agree and
 * refuse call the listener and then close the dialog, while the two titles call the listener and
 * leave it open. setDialogListener must be called before any tap, since every click handler reads
 * the lateinit listener.
 */
package com.mirevio.whewearn.ui.pop

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mirevio.whewearn.R

class PolicyDialog(context: Context) {
    private val dialog: Dialog
    private lateinit var dialoglistener: Dialoglistener
    init {
        //加载弹出框布局
        val inflate = View.inflate(context, R.layout.dialog_policy, null)
        //初始化dialog
        dialog = Dialog(context, R.style.dialogTransparent)
        // 将弹出框布局填充到dialog内
        dialog.setContentView(inflate)
        //获取dialog界面的宽和高
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        //获得dialog界面
        val window = dialog.window
        //设置位置居中，并设置宽高
        window!!.setGravity(Gravity.CENTER)
        // A tap outside does not close it, though the back key still can, because cancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false)
        window.setLayout(width, height)
        inflate.findViewById<TextView>(R.id.policy_refuse).setOnClickListener {

            //调用监听器中取消按钮的点击事件
            dialoglistener.setNegativeButton()
            dismiss()
        }

        inflate.findViewById<TextView>(R.id.policy_agree).setOnClickListener {
            //调用监听器中确定按钮的点击事件
            dialoglistener.setPositiveButton()
            dismiss()
        }

        inflate.findViewById<TextView>(R.id.protocol_title).setOnClickListener {
            //调用监听器中协议标题的点击事件
            dialoglistener.setProtocalClick()
        }
        inflate.findViewById<TextView>(R.id.policy_title).setOnClickListener {
            //调用监听器中政策标题的点击事件
            dialoglistener.setPolicyClick()
        }

    }

    /**
     * 监听器接口
     */
    interface Dialoglistener {
        fun setPositiveButton()
        fun setNegativeButton()
        fun setProtocalClick()
        fun setPolicyClick()
    }

    /**
     * 显示dialog的方法
     */
    fun show() {
        // show and dismiss both check isShowing first, so calling either twice in a row does
        // nothing the second time.
        if (!dialog.isShowing) dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }


    fun setDialogListener(dialoglistener: Dialoglistener) {
        this.dialoglistener = dialoglistener
    }
}
