/*
 * Draws a horizontal strip of four coloured bars with an icon bitmap above it, marking the bar for
 * a blood-pressure level. setBloodPressure stores the systolic and diastolic values and requests a
 * redraw. onDraw lays the bars out left to right, then asks calculateCursorX for the icon's
 * centre, which walks the same widths and spacing so the icon lines up with the bars. The view's
 * size is fixed in dp and does not depend on its parent.
 */
package com.health.wearwatch.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.health.wearwatch.R

class BloodpressureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    // 宽度 / 高度（单位 dp）
    private val bar1WidthDp = 24f
    private val bar2WidthDp = 48f
    private val bar3WidthDp = 24f
    private val bar4WidthDp = 24f
    private val barSpacingDp = 3f
    /**
     * 24 + 48 + 24 + 24 + 3 × 3 = 129 dp, so the four bars and three gaps fill the measured width
     * exactly.
     */
    private val totalWidthDp = bar1WidthDp + bar2WidthDp + bar3WidthDp + bar4WidthDp + barSpacingDp * 3
    private val heightDp = 52f
    private val progressHeightDp = 6f
    private val cornerRadiusDp = 8f

    private val cursorOffsetDp = 6f  // 光标与进度条的间距

    // 颜色
    private val color1: Int = Color.parseColor("#8CB9F8")
    private val color2: Int = Color.parseColor("#94EF78")
    private val color3: Int = Color.parseColor("#FFB757")
    private val color4: Int = Color.parseColor("#FE5850")
    private val colors: IntArray = intArrayOf(color1, color2, color3, color4)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var sbp: Int = 0
    private var dbp: Int = 0

    /**
     * Pixels per dp; every dp value is multiplied by this before drawing or measuring.
     */
    private val dpToPx = resources.displayMetrics.density

    /**
     * Decoded once when the view is built; if this is null, onDraw returns before drawing
     * anything, bars included.
     */
    private var cursorBitmap: Bitmap? = BitmapFactory.decodeResource(resources, R.mipmap.indicator_icon)


    /**
     * Ignores both measure specs and always reports 129 × 52 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (totalWidthDp * dpToPx).toInt()
        val h = (heightDp * dpToPx).toInt()
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val widthPx = width.toFloat()
        val progressHeightPx = progressHeightDp * dpToPx
        val cornerRadiusPx = cornerRadiusDp * dpToPx
        val barSpacingPx = barSpacingDp * dpToPx
        val cursorOffsetPx = cursorOffsetDp * dpToPx
        // This early return comes before the bars are drawn, so without a bitmap the view stays
        // blank.
        val cursorBmp = cursorBitmap ?: return

        // The 6 dp bar is centred vertically in the view's height.
        val top = height / 2f - progressHeightPx / 2f
        val bottom = height / 2f + progressHeightPx / 2f

        val barWidths = floatArrayOf(
            bar1WidthDp * dpToPx,
            bar2WidthDp * dpToPx,
            bar3WidthDp * dpToPx,
            bar4WidthDp * dpToPx
        )

        // 绘制进度条
        var startX = 0f
        for (i in 0 until 4) {
            paint.color = colors[i]
            val endX = startX + barWidths[i]
            val rect = RectF(startX, top, endX, bottom)
            canvas.drawRoundRect(rect, cornerRadiusPx, cornerRadiusPx, paint)
            // Moves to the next bar's left edge: this bar's width plus one 3 dp gap.
            startX += barWidths[i] + barSpacingPx
        }

        // ---------- 计算光标 X ----------
        val cursorX = calculateCursorX(sbp, dbp, widthPx, barWidths, barSpacingPx)

        // ---------- 绘制光标图标 ----------
        val cursorTop = top - cursorOffsetPx - cursorBmp.height  // 顶部 Y
        // The bitmap's bottom sits cursorOffset above the bar's top, and its x is shifted left by
        // half its width so its centre lands on cursorX.
        canvas.drawBitmap(
            cursorBmp,
            cursorX - cursorBmp.width / 2f,  // 居中 X
            cursorTop,
            paint
        )
    }

    // 光标按血压等级落在对应颜色条中央
    private fun calculateCursorX(
        sbp: Int,
        dbp: Int,
        totalWidthPx: Float,
        barWidthsPx: FloatArray,
        spacingPx: Float
    ): Float {
        val sLevel = getSbpLevel(sbp)
        val dLevel = getDbpLevel(dbp)
        // For example, sbp 125 gives level 3 and dbp 70 gives level 2, so level 3 (index 2) is
        // used. startX becomes (24 + 3) + (48 + 3) = 78 dp, and the centre is 78 + 12 = 90 dp.
        val level = maxOf(sLevel, dLevel)  // 取较高等级

        val index = level - 1  // 等级1~4 -> index 0~3
        if (index !in 0..3) return totalWidthPx / 2f  // fallback

        var startX = 0f
        for (i in 0 until index) {
            startX += barWidthsPx[i] + spacingPx
        }

        val barWidth = barWidthsPx[index]
        val centerX = startX + barWidth / 2f  // 落在对应颜色条中央
        return centerX
    }

    /**
     * Takes effect on the next draw.
     */
    fun setBloodPressure(sbp: Int, dbp: Int) {
        this.sbp = sbp
        this.dbp = dbp
        invalidate()
    }

    /**
     * Replaces the icon; a resource that fails to decode leaves cursorBitmap null and the view
     * blank.
     */
    fun setCursorBitmap(resId: Int) {
        cursorBitmap = BitmapFactory.decodeResource(resources, resId)
        invalidate()
    }

    private fun getSbpLevel(sbp: Int): Int {
        return when {
            // Values below 50 also fall through to level 4, the same as values above 139.
            sbp in 50..89 -> 1      // 50~89 -> 1
            sbp in 90..119 -> 2     // 90~119 -> 2
            sbp in 120..139-> 3     // 120~139 -> 3
            else -> 4               // 其他 -> 4
        }
    }

    private fun getDbpLevel(dbp: Int): Int {
        return when {
            // Values below 30 and values above 89 both end in level 4.
            dbp in 30..59 -> 1      // 30~59 -> 1
            dbp in 60..79 -> 2      // 60~79 -> 2
            dbp in 80..89 -> 3      // 80~89 -> 3
            else -> 4               // 其他 -> 4
        }
    }
}
