package com.health.wearwatch.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Body temperature scale from 35 to 42 °C in three bands (low below 36, normal to 37.3, high
 * above), with a marker at the given temperature. Values outside the scale sit at its ends.
 */
class TemperatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val minTemp = 35f
    private val maxTemp = 42f
    private val bands = listOf(
        36f to Color.parseColor("#8CB9F8"),
        37.3f to Color.parseColor("#94EF78"),
        maxTemp to Color.parseColor("#FE5850")
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()
    private val density = resources.displayMetrics.density
    private var temperature: Float? = null

    fun setTemperature(value: Float) {
        temperature = value
        invalidate()
    }

    private fun xOf(value: Float): Float =
        (value.coerceIn(minTemp, maxTemp) - minTemp) / (maxTemp - minTemp) * width

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barHeight = 6 * density
        val top = height / 2f - barHeight / 2f
        var from = minTemp
        bands.forEach { (to, color) ->
            paint.color = color
            rect.set(xOf(from), top, xOf(to), top + barHeight)
            canvas.drawRect(rect, paint)
            from = to
        }
        val t = temperature ?: return
        paint.color = Color.parseColor("#333333")
        canvas.drawCircle(xOf(t), height / 2f, barHeight, paint)
    }
}
