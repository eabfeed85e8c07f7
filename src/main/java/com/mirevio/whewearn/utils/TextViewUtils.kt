/*
 * Renders a tag label into a bitmap and shows it as an inline image at the start of a TextView,
 * followed by a space and the body text. Both public methods inflate a tag layout and give it a
 * rounded left-to-right gradient. They then lay it out offscreen through convertViewToBitmap and
 * wrap the result in a BitmapDrawable sized to the laid-out view. That drawable is spanned over
 * the tag characters. CenterImageSpan then sizes the line to the image and draws it vertically
 * centered.
 */
package com.mirevio.whewearn.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mirevio.whewearn.R

object TextViewUtils {
    fun setTagStringReturnText(
        tv: TextView,
        str: String,
        tagStr: String,
        colors: IntArray
    ): TextView {
        // Inflated with no parent, so the view gets its size only from the measure and layout pass
        // in convertViewToBitmap.
        val view: View = LayoutInflater.from(tv.context).inflate(R.layout.tagview, null)
        val tagTV: TextView = view.findViewById(R.id.tv_tag)
        tagTV.text = tagStr
        tagTV.textSize = 15f
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        drawable.cornerRadius = 15f
        tagTV.background = drawable
        val sb = SpannableStringBuilder(tagStr + " " + str)
        val bitmap: Bitmap? = convertViewToBitmap(view)
        //转化为drawable
        val bitmapDrawable = BitmapDrawable(bitmap)
        // The width and height read here exist only because convertViewToBitmap laid the view out
        // on the line above; before that call they are zero and the image would have empty bounds.
        bitmapDrawable.setBounds(0, 0, tagTV.width, tagTV.height)
        // The image replaces the tag characters: tagStr "Hot" and str "Deal" give "Hot Deal" with
        // the span on 0..3, and the space keeps the body apart. Text inserted at the span's end
        // joins it, but text inserted at its start does not.
        sb.setSpan(
            CenterImageSpan(bitmapDrawable),
            0,
            tagStr.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        tv.text = sb
        return tv
    }

    fun setTagStringReturnHasIconText(
        tv: TextView,
        str: String,
        tagStr: String,
        colors: IntArray
    ): TextView {
        // This variant holds an icon next to the tag text, so the gradient and the bounds below
        // use the enclosing LinearLayout rather than the TextView.
        val view: View = LayoutInflater.from(tv.context).inflate(R.layout.tagview_icon, null)
        val linearLayout: LinearLayout = view.findViewById(R.id.tag_layout)
        val tagTV: TextView = view.findViewById(R.id.tv_tag)
        val ivTag: ImageView = view.findViewById(R.id.iv_icon_tag)
        tagTV.text = tagStr
        tagTV.textSize = 10f
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        drawable.cornerRadius = 15f
        linearLayout.background = drawable
        val sb = SpannableStringBuilder(tagStr + " " + str)
        val bitmap: Bitmap? = convertViewToBitmap(view)
        //转化为drawable
        val bitmapDrawable = BitmapDrawable(bitmap)
        // Bounds come from the whole layout so that both the icon and the text fall inside the
        // image.
        bitmapDrawable.setBounds(0, 0, linearLayout.width, linearLayout.height)
        sb.setSpan(
            CenterImageSpan(bitmapDrawable),
            0,
            tagStr.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        tv.text = sb
        return tv
    }

    /**
     * Measures with UNSPECIFIED so the view takes its natural size, lays it out at the origin, and
     * only then builds the cache. That order matters, because a cache built before layout would
     * have no size.
     */
    private fun convertViewToBitmap(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        return view.drawingCache
    }

    class CenterImageSpan : ImageSpan {
        constructor(b: Bitmap) : super(b)
        constructor(b: Bitmap, verticalAlignment: Int) : super(b, verticalAlignment)
        constructor(context: Context, b: Bitmap) : super(context, b)
        constructor(context: Context, b: Bitmap, verticalAlignment: Int) : super(
            context,
            b,
            verticalAlignment
        )

        constructor(d: Drawable) : super(d)
        constructor(d: Drawable, verticalAlignment: Int) : super(d, verticalAlignment)
        constructor(d: Drawable, source: String) : super(d, source)
        constructor(d: Drawable, source: String, verticalAlignment: Int) : super(
            d,
            source,
            verticalAlignment
        )

        constructor(context: Context, uri: Uri) : super(context, uri)
        constructor(context: Context, uri: Uri, verticalAlignment: Int) : super(
            context,
            uri,
            verticalAlignment
        )

        constructor(context: Context, resourceId: Int) : super(context, resourceId)
        constructor(context: Context, resourceId: Int, verticalAlignment: Int) : super(
            context,
            resourceId,
            verticalAlignment
        )


        /**
         * Draws the drawable at the span's x offset, moved down so that it sits in the middle of
         * the line box.
         */
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            try {
                val b: Drawable = this.getDrawable()
                canvas.save()
                // With top 0, bottom 60 and a drawable 40 high, this gives (60 - 0 - 40) / 2 + 0 =
                // 10, so the image starts 10px down. The division is integer division.
                val transY: Float =
                    ((bottom - top - b.getBounds().bottom) / 2 + top).toFloat()
                canvas.translate(x, transY)
                b.draw(canvas)
                canvas.restore()
            } catch (e: Exception) {

            }
        }

        /**
         * Returns the drawable's right edge as the span width. When metrics are asked for, it
         * makes the line exactly as tall as the drawable, shifted up by a quarter of the font
         * height.
         */
        override fun getSize(
            paint: Paint, text: CharSequence, start: Int, end: Int,
            fontMetricsInt: Paint.FontMetricsInt?
        ): Int {
            try {
                val drawable: Drawable? = this.getDrawable()
                val rect: Rect = drawable!!.bounds
                if (fontMetricsInt != null) {
                    val fmPaint = paint.fontMetricsInt
                    val fontHeight = fmPaint.bottom - fmPaint.top
                    val drHeight = rect.bottom - rect.top
                    val centerY = drHeight / 2 - fontHeight / 4
                    // With drHeight 40 and fontHeight 20, ascent becomes -20 - 5 = -25 and descent
                    // 20 - 5 = 15, which adds up to 40.
                    fontMetricsInt.ascent = -drHeight / 2 - fontHeight / 4
                    fontMetricsInt.top = fontMetricsInt.ascent
                    fontMetricsInt.bottom = centerY
                    fontMetricsInt.descent = centerY
                }
                return rect.right
            } catch (e: Exception) {

            }
            // Reached when there is no drawable or reading it throws, so the span then takes a
            // width of 20.
            return 20
        }
    }
}
