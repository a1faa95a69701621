package com.health.wearwatch.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the app's own drawing views draw, recorded call by call. */
@RunWith(RobolectricTestRunner::class)
class ViewDrawingTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /** Keeps the alpha of each arc's paint and the bounds of each path, as they are when drawn. */
    private class Recorder : Canvas() {
        val arcAlphas = mutableListOf<Int>()
        val pathBounds = mutableListOf<RectF>()
        override fun drawArc(oval: RectF, start: Float, sweep: Float, useCenter: Boolean, paint: Paint) {
            arcAlphas += paint.alpha
        }
        override fun drawPath(path: Path, paint: Paint) {
            pathBounds += RectF().also { path.computeBounds(it, true) }
        }
    }

    /** Lays [view] out at [w]×[h] and draws it into a [Recorder]. */
    private fun draw(view: View, w: Int, h: Int): Recorder {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
        return Recorder().also { view.draw(it) }
    }

    @Test
    fun ringProgress_progressArcIsOpaque() {
        val ring = RingProgressView(app).apply { outerProgress = 0.5f }
        // 80 is the empty state's faded alpha; the three progress rings are drawn without it.
        assertEquals(3, draw(ring, 400, 400).arcAlphas.count { it != 80 })
    }

    @Test
    fun heartRateCurve_reachesTheLastSampleAtTheRightEdge() {
        val curve = HeartRateCurveView(app).apply { setData(listOf(60f, 60f, 100f)) }
        // The fill and then the curve: the curve ends at the right edge, at the top, where the last (largest) sample is.
        val line = draw(curve, 300, 100).pathBounds.last()
        assertEquals(listOf(300f, 0f), listOf(line.right, line.top))
    }
}
