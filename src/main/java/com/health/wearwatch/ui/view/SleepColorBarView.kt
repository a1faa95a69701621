package com.health.wearwatch.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Sleep stage bar: one horizontal segment per stage, in order, each as wide as its proportion of
 * the view width (proportions are fractions of the whole night, e.g. 0.25f = a quarter) and filled
 * with its "#RRGGBB" colour.
 */
class SleepColorBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var colors: List<String> = emptyList()
    private var proportions: List<Float> = emptyList()

    fun setData(colors: List<String>, proportions: List<Float>) {
        this.colors = colors
        this.proportions = proportions
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = 0f
        val count = minOf(colors.size, proportions.size)
        for (i in 0 until count) {
            val right = left + proportions[i] * width
            paint.color = Color.parseColor(colors[i])
            canvas.drawRect(left, 0f, right, height.toFloat(), paint)
            left = right
        }
    }
}
