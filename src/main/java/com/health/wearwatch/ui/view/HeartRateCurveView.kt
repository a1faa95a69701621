/*
 * Draws a smoothed line chart of a list of floats, scaled so the smallest value sits at the bottom
 * edge and the largest at the top edge, with a red-to-transparent gradient filling the area below
 * the curve. setData stores the list and requests a redraw. onDraw builds an open curve path, then
 * copies and closes it along the bottom edge for the fill, and draws the fill before the stroke.
 * The size is fixed at 126 × 52 dp.
 */
package com.health.wearwatch.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class HeartRateCurveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    // 宽度 / 高度
    private var totalWidthDp = 126f
    private var heightDp = 52f

    // 绘制数据
    private var data: List<Float>? = null

    // 画笔
    private val curvePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.parseColor("#FF3A19")
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val dpToPx = resources.displayMetrics.density

    /**
     * Ignores the parent's measure specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (totalWidthDp * dpToPx).toInt()
        val h = (heightDp * dpToPx).toInt()
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = this.data ?: return
        if (data.isEmpty()) return

        val w = width.toFloat()
        val h = height.toFloat()

        val maxVal = data.maxOrNull() ?: 1f
        val minVal = data.minOrNull() ?: 0f
        // When every value is equal, a range of 1 avoids dividing by zero and the curve lies flat
        // along the bottom edge.
        val range = if ((maxVal - minVal) == 0f) 1f else maxVal - minVal

        // 生成 Path
        val path = Path()
        // Samples are spaced evenly, with the first at x = 0 and the last at x = w.
        val stepX = w / (data.size - 1)

        // 起始点
        val startY = h - ((data[0] - minVal) / range) * h
        path.moveTo(0f, startY)

        // 平滑曲线
        for (i in 1 until data.size) {
            val prevX = (i - 1) * stepX
            val prevY = h - ((data[i - 1] - minVal) / range) * h

            val currentY = h - ((data[i] - minVal) / range) * h

            val midX = (prevX + i * stepX) / 2
            val midY = (prevY + currentY) / 2

            // Each segment uses the previous sample as its control point and ends halfway to the
            // next sample, so the curve passes through these midpoints rather than through the
            // inner samples.
            path.quadTo(prevX, prevY, midX, midY) // 控制点控制曲线弯曲
        }
        // The last half step runs straight to the last sample on the right edge.
        path.lineTo(w, h - ((data.last() - minVal) / range) * h)

        // 渐变填充
        val gradient = LinearGradient(
            0f, 0f, 0f, h,
            Color.parseColor("#FF3A19"),
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
        // A new shader is built on each draw from the current height, fading from the curve colour
        // at the top to transparent at the bottom.
        fillPaint.shader = gradient

        // 填充区域 Path
        val fillPath = Path(path)
        // Only the copy is closed down to the bottom corners; the original path stays open so the
        // stroke does not outline the sides and bottom.
        fillPath.lineTo(w, h)
        fillPath.lineTo(0f, h)
        fillPath.close()

        canvas.drawPath(fillPath, fillPaint) // 先绘制填充
        canvas.drawPath(path, curvePaint)    // 再绘制曲线
    }

    /**
     * A redraw is scheduled; the list is drawn as it stands at draw time.
     */
    fun setData(data: List<Float>) {
        this.data = data
        invalidate()
    }
}
