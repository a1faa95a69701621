package com.health.wearwatch.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Column chart of recent readings (stress, blood oxygen): one rounded column per reading, spread
 * evenly over the width, as tall as its proportion of the view height (0f..1f) and filled with the
 * "#RRGGBB" colour at the same index. Colours and proportions are set separately.
 */
class StressProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()
    private var colors: List<String> = emptyList()
    private var proportions: List<Float> = emptyList()

    fun setColors(colors: List<String>) {
        this.colors = colors
        invalidate()
    }

    fun setProportions(proportions: List<Float>) {
        this.proportions = proportions
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (proportions.isEmpty()) return
        val slot = width.toFloat() / proportions.size
        // Columns take half their slot, so gaps and columns are equally wide.
        val columnWidth = slot / 2f
        proportions.forEachIndexed { i, p ->
            val top = height * (1f - p.coerceIn(0f, 1f))
            val left = i * slot + (slot - columnWidth) / 2f
            rect.set(left, top, left + columnWidth, height.toFloat())
            paint.color = if (i < colors.size) Color.parseColor(colors[i]) else Color.LTGRAY
            canvas.drawRoundRect(rect, columnWidth / 2f, columnWidth / 2f, paint)
        }
    }
}
