/*
 * Shows a bottom sheet, capped at half the display height, with a plain title above a body parsed
 * from HTML, so tags in info render as styled text instead of appearing literally.
 */
package com.mirevio.whewearn.ui.pop

import android.content.Context
import android.text.Html
import android.view.WindowManager
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.mirevio.whewearn.R

class IntroducePop(context: Context,val title:String,val info:String):BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_introduce
    }

    override fun getMaxHeight(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        return (defaultDisplay.height * 0.5).toInt()
    }
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.introduce_title).text=title
        findViewById<TextView>(R.id.introduce_info).text=Html.fromHtml(info)
    }
}
