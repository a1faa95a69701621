/*
 * A Glide bitmap transformation that crops an image into a circle whose diameter is the smaller of
 * the output width and height, then strokes a ring of borderColor over the circle's edge. equals,
 * hashCode and the disk cache key are all built from borderWidth and borderColor alone, so two
 * instances with the same border values count as the same transformation for caching.
 */
package com.health.wearwatch.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest
import kotlin.text.Charsets

class CircleBorderTransformation(
    private val context: Context,
    private val borderWidth: Float = 2f,
    private val borderColor: Int = 0xFFFFFFFF.toInt()
) : BitmapTransformation() {

    private val borderRadius: Float
        get() = borderWidth / 2

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val size = minOf(outWidth, outHeight)
        // The output square comes from Glide's pool and is sized to the shorter of the two
        // requested sides.
        val output = pool.get(size, size, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The source is first scaled to cover the output square and centred (its overflow
            // cropped), so the circle shows the middle of the whole image.
            shader = BitmapShader(TransformationUtils.centerCrop(pool, toTransform, size, size), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        // The stroke is centred on this radius. With size 100 and border 2, the radius is 49 and
        // the ring spans 48 to 50, so its outer edge touches the bitmap's edge.
        val radius = (size - borderWidth) / 2
        val center = size / 2f

        // 画圆形图片
        canvas.drawCircle(center, center, radius, paint)

        // 画圆形边框
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = borderWidth
        }
        canvas.drawCircle(center, center, radius, borderPaint)

        return output
    }

    /**
     * Must change whenever borderWidth or borderColor changes; otherwise cached results for one
     * border would be reused for another.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("CircleBorderTransformation$borderWidth:$borderColor".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?) =
        other is CircleBorderTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor

    /**
     * Uses the same string as the cache key, so instances that are equal also hash equally.
     */
    override fun hashCode() = "CircleBorderTransformation$borderWidth:$borderColor".hashCode()
}
