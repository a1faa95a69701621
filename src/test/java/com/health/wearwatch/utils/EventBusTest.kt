/*
 * Races posts from a worker thread against main-thread subscriptions, one tag per number, and
 * checks that every number still arrives; Koin is stopped after each test.
 */
package com.health.wearwatch.utils

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.health.wearwatch.TestBackend
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app-wide EventBus. */
@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    @Before
    fun prepare() = TestBackend.prepare()

    @After
    fun tearDown() = stopKoin()

    private class Numbered(val n: Int)

    @Test
    fun postsFromAWorkerWhileTheMainThreadSubscribes_allArrive() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val count = 500
        val got = HashSet<Int>()
        // Both threads reach each tag at the same moment: the worker posts to it as the main thread subscribes.
        val turn = AtomicInteger()
        // Each call adds one to turn, then spins until both threads have done so for step i: for i
        // = 0 both wait until turn reaches 2, for i = 1 until 4, so neither thread gets a step
        // ahead.
        fun inStep(i: Int) { turn.incrementAndGet(); while (turn.get() < 2 * (i + 1)) Thread.onSpinWait() }
        val worker = thread { repeat(count) { inStep(it); EventBus.post("n$it", Numbered(it)) } }
        repeat(count) { inStep(it); EventBus.subscribe(owner, Numbered::class.java, "n$it") { e -> got.add(e.n) } }
        worker.join()
        shadowOf(Looper.getMainLooper()).idle()
        owner.registry.currentState = Lifecycle.State.DESTROYED
        // The set drops duplicates, so a size of 500 means each of the tags n0 to n499 delivered
        // its number at least once.
        assertEquals(count, got.size)
    }
}
