/*
 * Stand-in for angcyo's DslTabLayout (com.angcyo.tablayout), which no registry serves: a row of
 * tab views. The first layout selects the first tab; a tap or setCurrentItem selects another.
 * Each selection is reported to the configured listener.
 */
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class DslTabLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val config = DslTabLayoutConfig()
    private var currentIndex = -1

    init {
        // Tabs sit in a plain horizontal row that never scrolls, whereas the library's
        // DslTabLayout lays out its own children and scrolls when they are wider than it.
        orientation = HORIZONTAL
    }

    fun configTabLayoutConfig(action: DslTabLayoutConfig.() -> Unit) {
        config.action()
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) {
            return
        }
        val from = currentIndex
        currentIndex = index
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            tab.isSelected = i == index
            (tab as? TextView)?.setTextColor(if (i == index) SELECTED_COLOR else NORMAL_COLOR)
        }
        if (notify) {
            config.onSelectIndexChange?.invoke(from, listOf(index), from == index, fromUser)
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(child), true, true) }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (childCount == 0) {
            currentIndex = -1
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (currentIndex < 0 && childCount > 0) {
            setCurrentItem(0)
        }
    }

    companion object {
        private val SELECTED_COLOR = Color.parseColor("#F1692B")
        private val NORMAL_COLOR = Color.parseColor("#303133")
    }
}
