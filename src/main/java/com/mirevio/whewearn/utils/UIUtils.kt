/*
 * Static helpers that reach app resources through AppConfig.application, plus view measuring,
 * layout requests, touch hit-testing, coloured text, screen size, system bar visibility and
 * Uri-to-path lookup. The resource helpers assert the application context with !!, so they throw
 * if it is still null. Helpers that take a Context or View do not depend on it.
 * getViewMeasuredHeight and getViewMeasuredWidth both measure through calcViewMeasure before
 * reading the result.
 */
package com.mirevio.whewearn.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.mirevio.whewearn.app.AppConfig

object UIUtils {

    /**
     * Nullable: the helpers below assert it non-null rather than check it.
     */
    fun getContext(): Context? {
        return AppConfig.application
    }

    fun getResources(): Resources {
        return getContext()!!.resources
    }

    fun getString(id: Int): String {
        return getResources().getString(id)
    }

    fun getStringArray(id: Int): Array<String> {
        return getResources().getStringArray(id)
    }

    fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(
            getContext()!!, id
        )
    }

    fun getColor(id: Int): Int {
        return ContextCompat.getColor(
            getContext()!!, id
        )
    }

    fun getColorStateList(id: Int): ColorStateList? {
        return ContextCompat.getColorStateList(
            getContext()!!, id
        )
    }

    fun getDimen(id: Int): Int {
        return getResources().getDimensionPixelSize(
            id
        )
    }

    fun dp2px(dp: Int): Int {
        val density = getResources().displayMetrics.density
        // The 0.5 rounds half up for positive values: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * density + 0.5f).toInt()
    }

    fun px2dp(px: Int): Float {
        val density = getResources().displayMetrics.density
        // Not rounded: 28px at density 2.75 gives about 10.18.
        return px / density
    }

    fun inflate(id: Int): View {
        // Inflated with no parent, so layout params from the root tag are not applied.
        return View.inflate(getContext(), id, null)
    }

    fun removeSelfFromParent(view: View?) {
        if (view != null) {
            val parent = view.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(view)
            }
        }
    }

    /**
     * Walks up every parent that is a View, skipping those that already have a layout pending.
     * With isAll false it stops after the first request it makes. The walk ends at the first
     * parent that is not a View.
     */
    fun requestLayoutParent(view: View, isAll: Boolean) {
        var parent = view.parent
        while (parent != null && parent is View) {
            if (!parent.isLayoutRequested()) {
                parent.requestLayout()
                if (!isAll) {
                    break
                }
            }
            parent = parent.getParent()
        }
    }

    /**
     * Compares raw screen coordinates with the view's screen position, edges included: a 50x40
     * view at (100, 200) counts x 150 as inside and 151 as outside.
     */
    fun isTouchInView(ev: MotionEvent, v: View): Boolean {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val x = ev.rawX
        val y = ev.rawY
        if (x < location[0] || x > location[0] + v.width ||
            y < location[1] || y > location[1] + v.height
        ) {
            return false
        }
        return true
    }

    /**
     * T is taken from the call site, so a wrong type fails only where the result is used.
     */
    fun <T : View> findViewById(layout: View, id: Int): T {
        return layout.findViewById(id)
    }

    fun getScaledDensity(context: Context): Float {
        return context.resources.displayMetrics.scaledDensity
    }

    fun getViewMeasuredHeight(view: View): Int {
        calcViewMeasure(view)
        return view.measuredHeight
    }

    fun getViewMeasuredWidth(view: View): Int {
        calcViewMeasure(view)
        return view.measuredWidth
    }

    fun calcViewMeasure(view: View) {
        val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Int.MAX_VALUE shr 2 keeps the size within the bits MeasureSpec leaves after its two mode
        // bits, so the height is effectively unbounded.
        val height = View.MeasureSpec.makeMeasureSpec(
            Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST
        )
        view.measure(width, height)
    }

    /**
     * start is inclusive and end exclusive; indices outside content make setSpan throw, and text
     * later inserted at either edge stays uncoloured.
     */
    fun changeTextColor(content: String, color: Int, start: Int, end: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder(content)
        builder.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    fun getScreenWidth(context: Context): Int {
        return (context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.width
    }

    fun getScreenHeight(context: Context): Int {
        return (context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.height
    }

    /**
     * Versions from HONEYCOMB up to KITKAT get plain fullscreen and hidden navigation. KITKAT and
     * later add immersive sticky, so bars swiped in hide again by themselves. HONEYCOMB and
     * earlier are left unchanged.
     */
    fun goneSystemUi(context: Activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
        ) {
            val v = context.window.decorView
            v.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = context.window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            decorView.systemUiVisibility = uiOptions
        }
    }

    /**
     * Both values written here are 0, so each branch clears every system UI flag set by
     * goneSystemUi.
     */
    fun visibleSystemUi(activity: Activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
        ) {
            val v: View = activity.window.decorView
            v.systemUiVisibility = View.VISIBLE
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView: View = activity.window.decorView
            val uiOptions: Int = View.SYSTEM_UI_FLAG_VISIBLE
            decorView.systemUiVisibility = uiOptions
        }
    }

    /**
     * Reads the DATA column of the first row. use closes the cursor on every return, and a
     * provider without that column throws.
     */
    fun getFilePath(context: Context, uri: Uri): String {
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        context.contentResolver.query(uri, projection, null, null, null).use {
            // No row, or no path in it, gives an empty path.
            if (it == null || !it.moveToFirst()) return ""
            val columnIndex = it.getColumnIndexOrThrow(column)
            return it.getString(columnIndex) ?: ""
        }
    }
}
