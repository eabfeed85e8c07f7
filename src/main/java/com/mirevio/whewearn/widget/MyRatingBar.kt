/*
 * Draws five circles across the width, one per fifth, each with a radius of 80% of half the
 * smaller of that fifth and the height. setStar redraws with the new value.
 */
package com.mirevio.whewearn.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Five stars in a row, the first [star] of them filled. */
class MyRatingBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var star = 0f
    private val filled = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB535") }
    private val empty = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#DCDFE6") }

    fun setStar(star: Float) {
        this.star = star
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val size = width / 5f
        val radius = minOf(size, height.toFloat()) / 2 * 0.8f
        // A circle is filled while its index is below star. A star of 3.5 fills indexes 0 to 3,
        // which is four circles, so fractions round up.
        for (i in 0 until 5) {
            canvas.drawCircle(size * i + size / 2, height / 2f, radius, if (i < star) filled else empty)
        }
    }
}
