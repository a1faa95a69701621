/*
 * Draws three concentric rings with fixed pixel stroke widths, each filled by a progress from 0 to
 * 1 as a clockwise arc starting at 12 o'clock with a round dot at its end. Each progress setter
 * clamps its value and triggers a redraw. onDraw picks one of two looks: when all three values are
 * exactly zero it draws faded full circles and a short column of dots below the center, otherwise
 * the three arcs.
 */
package com.health.wearwatch.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class RingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#F76818")
        style = Paint.Style.STROKE
        strokeWidth = 40f
        strokeCap = Paint.Cap.ROUND
    }
    private val middlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFD700")
        style = Paint.Style.STROKE
        strokeWidth = 30f
        strokeCap = Paint.Cap.ROUND
    }
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00BFFF")
        style = Paint.Style.STROKE
        strokeWidth = 20f
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Copies of the base paints at alpha 80, so only the empty-state rings are faded; arcs and dots
     * drawn with outerPaint, middlePaint and innerPaint stay opaque.
     */
    private val fadedOuterPaint = Paint(outerPaint).apply { alpha = 80 }
    private val fadedMiddlePaint = Paint(middlePaint).apply { alpha = 80 }
    private val fadedInnerPaint = Paint(innerPaint).apply { alpha = 80 }

    /**
     * Clamped to 0..1, so 1.5 is stored as 1 and -0.2 as 0; every set requests a redraw, even when
     * the value is unchanged.
     */
    var outerProgress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    var middleProgress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    var innerProgress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    private val dotRadius = 10f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val centerY = height / 2f
        val radius = min(width, height) / 2f

        // For a 400 px view, radius 200 gives outer 200 - 20 = 180, middle 180 - 20 - 10 = 150 and
        // inner 150 - 15 - 10 = 125; each step subtracts half the stroke of the ring just outside
        // plus 10.
        val outerRadius = radius - outerPaint.strokeWidth / 2f
        val middleRadius = outerRadius - outerPaint.strokeWidth / 2f - 10f
        val innerRadius = middleRadius - middlePaint.strokeWidth / 2f - 10f

        // Any nonzero value, even on one ring, switches all three to the arc look.
        if (outerProgress == 0f && middleProgress == 0f && innerProgress == 0f) {
            // 半透明圆环
            drawFadedRing(canvas, centerX, centerY, outerRadius, fadedOuterPaint)
            drawFadedRing(canvas, centerX, centerY, middleRadius, fadedMiddlePaint)
            drawFadedRing(canvas, centerX, centerY, innerRadius, fadedInnerPaint)

            // 三个圆点
            val dotStartY = centerY + innerRadius + 50f
            // With the example, dotStartY is centerY + 175, and the dots step 30 px upward from
            // inner to outer color. The base paints stroke their circles, so each dot is a 10 px
            // circle outlined at that paint's width.
            canvas.drawCircle(centerX, dotStartY, dotRadius, innerPaint)
            canvas.drawCircle(centerX, dotStartY - 30f, dotRadius, middlePaint)
            canvas.drawCircle(centerX, dotStartY - 60f, dotRadius, outerPaint)
        } else {
            // 有数据时绘制彩色圆环
            drawProgressRing(canvas, centerX, centerY, outerRadius, outerProgress, outerPaint)
            drawProgressRing(canvas, centerX, centerY, middleRadius, middleProgress, middlePaint)
            drawProgressRing(canvas, centerX, centerY, innerRadius, innerProgress, innerPaint)
        }
    }

    private fun drawFadedRing(canvas: Canvas, centerX: Float, centerY: Float, radius: Float, paint: Paint) {
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    private fun drawProgressRing(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        radius: Float,
        progress: Float,
        paint: Paint
    ) {
        val rect = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        // Progress 0.25 gives a 90° sweep from the top, canvas angle -90°, to 3 o'clock.
        val sweepAngle = 360f * progress
        canvas.drawArc(rect, -90f, sweepAngle, false, paint)

        // 绘制末端圆点
        if (progress > 0f) {
            // The end dot is centered on the ring's center line; for progress 0.25 the angle is
            // 0°, giving (centerX + radius, centerY).
            val angle = Math.toRadians((-90.0 + sweepAngle))
            val dotX = centerX + radius * cos(angle).toFloat()
            val dotY = centerY + radius * sin(angle).toFloat()
            canvas.drawCircle(dotX, dotY, paint.strokeWidth / 2f, paint)
        }
    }
}
