/*
 * Bundles a suspending job with its coroutine context and retry settings.
 */
package com.health.wearwatch.queue

import kotlin.coroutines.CoroutineContext

data class RetryableTask(
    val task: suspend () -> Unit,
    val dispatcher: CoroutineContext,
    val config: TaskRetryConfig
)
