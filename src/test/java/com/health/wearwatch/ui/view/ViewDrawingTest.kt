package com.health.wearwatch.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** What the app's own drawing views and the avatar transformation put on the screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewDrawingTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /** Lays [view] out at [w]×[h] (0: its own size) and draws it into a bitmap. */
    private fun draw(view: View, w: Int = 0, h: Int = 0): Bitmap {
        fun spec(size: Int) = View.MeasureSpec.makeMeasureSpec(size, if (size == 0) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY)
        view.measure(spec(w), spec(h))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    @Test
    fun ringProgress_progressArcIsOpaque() {
        val ring = RingProgressView(app).apply { outerProgress = 0.5f }
        // The outer ring (radius 180 in a 400 px view) is half done, so it passes three o'clock.
        assertEquals(Color.parseColor("#F76818"), draw(ring, 400, 400).getPixel(380, 200))
    }

    @Test
    fun heartRateCurve_reachesTheLastSampleAtTheRightEdge() {
        val curve = HeartRateCurveView(app).apply { setData(listOf(60f, 60f, 100f)) }
        val bitmap = draw(curve)
        // The last sample is the maximum, so the curve ends at the top right corner with its fill under it.
        assertNotEquals(0, Color.alpha(bitmap.getPixel(bitmap.width - 2, 5)))
    }

    @Test
    fun circleBorder_scalesAndCentresTheImage() {
        val source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).apply { drawColor(Color.RED); clipRect(200, 0, 400, 200); drawColor(Color.BLUE) }
        }
        val out = CircleBorderTransformation(app, 2f, Color.WHITE)
            .transform(app, BitmapResource(source, BitmapPoolAdapter()), 100, 100).get()
        // Scaled to 200×100 and its middle 100×100 kept: red on the left of the circle, blue on the right.
        assertEquals(listOf(Color.RED, Color.BLUE), listOf(out.getPixel(25, 50), out.getPixel(75, 50)))
    }
}
