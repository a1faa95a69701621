/*
 * Draws three concentric rings sized from the view's smaller side, each showing a progress from 0
 * to 100 as an arc with a dot marking its end or, at zero, its start. onSizeChanged derives stroke
 * width, dot radius and ring gap, and onDraw derives the three radii from them on each draw,
 * outermost first. setProgress clamps the values and either stores them and redraws at once or
 * hands them to animateProgress, which moves all three from their current values over one second.
 */
package com.health.wearwatch.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class NestedRingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔定义
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    // 圆点画笔
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val indicatorBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE // 白色圆点
    }

    // 颜色定义
    private val innerColor = 0xFF4FACF7.toInt() // 蓝色进度 #4FACF7
    private val innerBgColor = 0xFFD4E9F7.toInt() // 蓝色背景 #D4E9F7

    private val middleColor = 0xFFF9C94F.toInt()     // 黄色进度 #F9C94F
    private val middleBgColor = 0xFFF5E9B8.toInt() // 黄色背景 #F5E9B8

    private val outerColor = 0xFFFF8C42.toInt()    // 橙色进度 #FF8C42
    private val outerBgColor = 0xFFFFD4B8.toInt() // 橙色背景 #FFD4B8

    // 进度值 (0-100)
    private var innerProgress: Float = 0f  // 最内环进度
    private var middleProgress: Float = 0f // 中间环进度
    private var outerProgress: Float = 0f  // 最外环进度

    // 环的宽度和间距
    private var ringWidth = 0f
    private var spacing = 0f
    private var indicatorRadius = 0f

    // 绘制区域
    private val rectF = RectF()

    init {
        // 使用软件层绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A 500 by 600 view gives size 500, so ringWidth 44, indicatorRadius 26.4, spacing 10 and
        // a stroke of 44 on both ring paints.
        super.onSizeChanged(w, h, oldw, oldh)

        // 计算基础尺寸
        val size = minOf(w, h).toFloat()

        // 环宽与圆点半径按尺寸比例计算
        ringWidth = size * 0.088f
        indicatorRadius = ringWidth * 0.6f
        // 环间距
        spacing = size * 0.02f
        // 设置画笔宽度
        backgroundPaint.strokeWidth = ringWidth
        progressPaint.strokeWidth = ringWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f
        val maxRadius = min(width, height) / 2f

        // 计算每个环的半径
        val outerRingRadius = maxRadius - ringWidth / 2 - indicatorRadius - 10 // 添加小偏移
        // With the 500 px example, maxRadius 250 gives an outer radius of 250 - 22 - 26.4 - 10 =
        // 191.6, then middle 137.6 and inner 83.6, each one stroke width plus spacing further in.
        val middleRingRadius = outerRingRadius - ringWidth - spacing
        val innerRingRadius = middleRingRadius - ringWidth - spacing

        // 绘制三个环
        drawRing(canvas, centerX, centerY, outerRingRadius, outerBgColor, outerColor, outerProgress)
        drawRing(canvas, centerX, centerY, middleRingRadius, middleBgColor, middleColor, middleProgress)
        drawRing(canvas, centerX, centerY, innerRingRadius, innerBgColor, innerColor, innerProgress)
    }

    /**
     * 绘制单个环
     */
    private fun drawRing(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        radius: Float,
        backgroundColor: Int,
        progressColor: Int,
        progress: Float
    ) {
        // 绘制背景环
        backgroundPaint.color = backgroundColor
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)

        // 绘制进度环
        if (progress > 0) {
            // Progress 25 gives a sweep of 90°, running clockwise from the bottom (canvas angle
            // 90°) to the left side.
            progressPaint.color = progressColor

            // 设置进度弧的矩形区域
            rectF.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
            )

            // 计算进度角度 (从6点方向顺时针)
            val sweepAngle = (progress / 100f) * 360f

            // 绘制进度弧
            canvas.drawArc(rectF, 90f, sweepAngle, false, progressPaint)

            // 绘制进度圆点
            val indicatorAngle = Math.toRadians((90 + sweepAngle).toDouble())
            // The end dot sits on the ring's center line at 90° plus the sweep, so for progress 25
            // it lands at (centerX - radius, centerY).
            val indicatorX = centerX + radius * cos(indicatorAngle).toFloat()
            val indicatorY = centerY + radius * sin(indicatorAngle).toFloat()

            // 绘制白色圆点
            indicatorPaint.color = Color.WHITE
            // Only a white dot is drawn here; the progress arc under it, ringWidth thick, frames
            // it in the ring color. With indicatorRadius 26.4 its radius is 16.4.
            canvas.drawCircle(indicatorX, indicatorY, indicatorRadius - 10, indicatorPaint)

        } else {
            // 即使没有进度，也绘制圆点标记起始位置
            val startAngle = Math.toRadians(90.0)
            val startX = centerX + radius * cos(startAngle).toFloat()
            val startY = centerY + radius * sin(startAngle).toFloat()

            // 绘制彩色边框圆点
            indicatorBorderPaint.color = progressColor
            // At zero there is no arc, so a dot in the ring color of radius indicatorRadius - 1 is
            // drawn first and the white dot of indicatorRadius - 10 on top, leaving a colored
            // border 9 px wide.
            canvas.drawCircle(startX, startY, indicatorRadius - 1f, indicatorBorderPaint)

            // 绘制白色内圆点
            indicatorPaint.color = Color.WHITE
            canvas.drawCircle(startX, startY, indicatorRadius - 10, indicatorPaint)
        }
    }

    /**
     * 设置三个环的进度
     * @param inner 最内环进度 (0-100)
     * @param middle 中间环进度 (0-100)
     * @param outer 最外环进度 (0-100)
     * @param animate 是否启用动画
     */
    fun setProgress(inner: Float, middle: Float, outer: Float, animate: Boolean = true) {
        // Values are clamped to 0..100 on both paths, so 120 draws as a full ring and -5 as zero.
        if (animate) {
            animateProgress(inner.coerceIn(0f, 100f), middle.coerceIn(0f, 100f), outer.coerceIn(0f, 100f))
        } else {
            innerProgress = inner.coerceIn(0f, 100f)
            middleProgress = middle.coerceIn(0f, 100f)
            outerProgress = outer.coerceIn(0f, 100f)
            invalidate()
        }
    }

    /**
     * 带动画的进度更新
     */
    private fun animateProgress(targetInner: Float, targetMiddle: Float, targetOuter: Float) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 1000
        animator.interpolator = DecelerateInterpolator()

        // Start values are read once at call time, so each frame blends linearly from them to the
        // targets by the decelerated fraction: start 20, target 80 and fraction 0.5 give 50.
        val startInner = innerProgress
        val startMiddle = middleProgress
        val startOuter = outerProgress

        animator.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float

            innerProgress = startInner + (targetInner - startInner) * fraction
            middleProgress = startMiddle + (targetMiddle - startMiddle) * fraction
            outerProgress = startOuter + (targetOuter - startOuter) * fraction

            // The final frame, with fraction 1, leaves the fields exactly at the targets.
            invalidate()
        }

        animator.start()
    }

    /**
     * 重置所有进度为0
     */
    fun reset(animate: Boolean = true) {
        // With animate true the rings run back to zero from their current values over the same
        // second.
        setProgress(0f, 0f, 0f, animate)
    }
}
