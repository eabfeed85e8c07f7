/*
 * Draws a bitmap onto a same-size ARGB_8888 bitmap so that it shows with rounded corners, for use
 * as a Glide transformation. The corner radius is fixed when the object is built. transform passes
 * the source to roundCrop. roundCrop takes a bitmap from Glide's pool, or creates one, and paints
 * the source into a rounded rectangle through a BitmapShader. updateDiskCacheKey folds the radius
 * into the cache key, so images rounded with different radii are cached apart.
 */
package com.mirevio.whewearn.glide

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

/**
 * Glide 圆角处理
 */
class GlideRoundTransform(dp: Int = 4) : BitmapTransformation() {

    private var radius = 0f

    //初始化设置圆角大小
    init {
        // The radius is in pixels: dp times the system display density. For example, the default 4
        // at density 2.0 gives 8f.
        this.radius = Resources.getSystem().displayMetrics.density * dp
    }


    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        // outWidth and outHeight are ignored, so the result always keeps the source's width and
        // height.
        return roundCrop(pool, toTransform)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The class and the radius tell this transformation's cached results from others'.
        messageDigest.update("${javaClass.name}$radius".toByteArray())
    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) {
            return null
        }
        // A bitmap with the source's exact size is asked from the pool first. A new one is created
        // only when the pool returns null.
        var bitmap =
            pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
                ?: Bitmap.createBitmap(
                    source.width,
                    source.height,
                    Bitmap.Config.ARGB_8888
                )

        val canvas = Canvas(bitmap)
        val paint = Paint()

        // With CLAMP, the shader repeats edge pixels past the source's bounds. The rectangle drawn
        // below matches those bounds, so every pixel comes straight from the source.
        paint.shader = BitmapShader(
            source,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        paint.isAntiAlias = true
        // Only the area inside the rounded rectangle is painted. Anti-aliasing smooths the curved
        // corner edges.
        canvas.drawRoundRect(
            RectF(
                0f,
                0f,
                source.width.toFloat(),
                source.height.toFloat()
            ), radius, radius, paint
        )
        return bitmap
    }
}
