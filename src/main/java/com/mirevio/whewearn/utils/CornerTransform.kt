/*
 * Applies a Glide transformation that draws the source through a shader onto a pooled bitmap of
 * the same size. It first draws the image as a rounded rectangle. It then paints square patches
 * over the corners marked as excepted, which brings those corners back to square. The radius is
 * converted from dp once, and the flags go into the disk cache key.
 */
package com.mirevio.whewearn.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Rounds an image's corners by [radius] dp, except the corners named in setExceptCorner. */
class CornerTransform(context: Context, radius: Float) : BitmapTransformation() {
    /**
     * Converted from dp to pixels: 8 dp at density 2.0 gives 16 px.
     */
    private val radius = radius * context.resources.displayMetrics.density
    private var exceptLeftTop = false
    private var exceptRightTop = false
    private var exceptLeftBottom = false
    private var exceptRightBottom = false

    fun setExceptCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        exceptLeftTop = leftTop
        exceptRightTop = rightTop
        exceptLeftBottom = leftBottom
        exceptRightBottom = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width.toFloat()
        val height = toTransform.height.toFloat()
        // The result has the source's size, and outWidth and outHeight are not used; ARGB_8888
        // keeps the rounded-off corners transparent.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shader maps the source pixel for pixel, so any shape drawn with this paint shows the
        // image's own pixels at that spot.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(0f, 0f, width, height), radius, radius, paint)
        // With a 16 px radius, this draws the 0..16 by 0..16 square and refills the area the
        // rounding cut off, giving a square top-left corner.
        if (exceptLeftTop) canvas.drawRect(0f, 0f, radius, radius, paint)
        if (exceptRightTop) canvas.drawRect(width - radius, 0f, width, radius, paint)
        if (exceptLeftBottom) canvas.drawRect(0f, height - radius, radius, height, paint)
        if (exceptRightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key holds the radius and all four flags, so transforms with different settings do
        // not share cached images.
        messageDigest.update("CornerTransform$radius$exceptLeftTop$exceptRightTop$exceptLeftBottom$exceptRightBottom".toByteArray())
    }
}
