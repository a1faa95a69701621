/*
 * Checks RetryTaskQueue, as SwApplication.onCreate sets it up, by enqueuing suspend tasks on
 * Dispatchers.Main and advancing Robolectric's main-looper clock. One test follows retries,
 * doubling waits and timeouts across three queued tasks. The other cancels the queue in the middle
 * of a task and checks that work enqueued afterwards still runs. Koin is stopped after each test.
 */
package com.health.wearwatch.queue

import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J32: the queue as SwApplication.onCreate initialises it, its tasks run on the main looper's clock. */
@RunWith(RobolectricTestRunner::class)
class RetryTaskQueueTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun tasksRunInOrder_failuresRetryWithBackoff_timeoutsGiveUpAfterTheConfiguredAttempts() {
        val ran = mutableListOf<String>()
        val flakyAt = mutableListOf<Long>()
        // The first two runs throw and the third succeeds, so "flaky" appears three times.
        var failures = 2
        RetryTaskQueue.enqueue(Dispatchers.Main, TaskRetryConfig(timeoutMillis = 1000, maxRetryCount = 3, retryDelayMillis = 100)) {
            ran.add("flaky")
            flakyAt.add(SystemClock.uptimeMillis())
            if (failures-- > 0) error("not yet")
        }
        RetryTaskQueue.enqueue(Dispatchers.Main, TaskRetryConfig(timeoutMillis = 500, maxRetryCount = 1, retryDelayMillis = 100)) {
            ran.add("slow")
            // This task always outlasts its 500 ms timeout, so with maxRetryCount 1 it runs twice
            // and is then dropped, after which "last" still runs.
            delay(5_000)
        }
        RetryTaskQueue.enqueue(Dispatchers.Main) { ran.add("last") }

        // Ten seconds of looper time covers every timeout, retry wait and delay queued above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf("flaky", "flaky", "flaky", "slow", "slow", "last"), ran)
        // the wait doubles: 100 ms, then 200 ms
        assertEquals(listOf(100L, 200L), flakyAt.zipWithNext { a, b -> b - a })
    }

    @Test
    fun cancelAllTasks_dropsTheRunningAndQueuedTasks_laterTasksStillRun() {
        val ran = mutableListOf<String>()
        RetryTaskQueue.enqueue(Dispatchers.Main) { ran.add("long"); delay(5_000); ran.add("long done") }
        RetryTaskQueue.enqueue(Dispatchers.Main) { ran.add("queued") }
        // 100 ms lets "long" start and suspend in its delay while "queued" waits behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        RetryTaskQueue.cancelAllTasks()
        RetryTaskQueue.enqueue(Dispatchers.Main) { ran.add("after") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Neither "long done" nor "queued" ran after the cancel, but the task enqueued afterwards
        // did.
        assertEquals(listOf("long", "after"), ran)
    }
}
