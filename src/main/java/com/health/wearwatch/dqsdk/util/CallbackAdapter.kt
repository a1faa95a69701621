/*
 * Adapts callbacks to coroutines: posts work to the main thread, runs blocks on the IO dispatcher,
 * and turns success/failure callbacks into a suspend call.
 */
package com.health.wearwatch.dqsdk.util

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Callback adapter
 */
object CallbackAdapter {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs block immediately on the main thread; elsewhere it is queued and runs later.
     */
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    suspend fun <T> executeAsync(block: suspend CoroutineScope.() -> T): T {
        return withContext(Dispatchers.IO) {
            block()
        }
    }

    suspend fun <T> toSuspendFunction(
        block: (onSuccess: suspend (T) -> Unit, onFailure: suspend (String) -> Unit) -> Unit
    ): T {
        // Only the first callback resumes; a second throws IllegalStateException. Failure text
        // becomes a plain Exception.
        return suspendCoroutine { continuation ->
            block(
                { result -> continuation.resume(result) },
                { error -> continuation.resumeWithException(Exception(error)) }
            )
        }
    }

}
