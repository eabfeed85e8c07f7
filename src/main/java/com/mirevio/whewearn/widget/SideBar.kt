/*
 * Draws the 26 letters in equal cells down the view's height. Every touch except lift and cancel
 * maps its height to a letter and reports it, and lift or cancel reports that no letter is chosen.
 */
package com.mirevio.whewearn.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** The letters A to Z down the side of a list; touching one tells the listener. */
class SideBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val letters = ('A'..'Z').map { it.toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#606266")
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private var listener: OnChooseLetterChangedListener? = null

    interface OnChooseLetterChangedListener {
        fun onChooseLetter(s: String?)
        fun onNoChooseLetter()
    }

    fun setOnChooseLetterChangedListener(listener: OnChooseLetterChangedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val cell = height / letters.size.toFloat()
        // Each letter is centred across the width, with its baseline at 80% of the way down its
        // cell.
        letters.forEachIndexed { i, letter -> canvas.drawText(letter, width / 2f, cell * (i + 0.8f), paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            listener?.onNoChooseLetter()
        } else {
            // For a height of 520, y = 130 gives 6.5, which truncates to 6, the letter "G"; the
            // clamp gives "A" or "Z" for drags above or below the view.
            val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
            listener?.onChooseLetter(letters[index])
        }
        // Returning true keeps the later moves of the gesture coming to this view, so a drag
        // reports each letter it crosses.
        return true
    }
}
