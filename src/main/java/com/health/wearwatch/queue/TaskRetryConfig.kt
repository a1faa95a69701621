/*
 * Retry policy for a task: per-attempt timeout, attempt count and pause.
 */
package com.health.wearwatch.queue

data class TaskRetryConfig(
    val timeoutMillis: Long = 10_000L, // 单次执行超时
    val maxRetryCount: Int = 3,        // 重试次数
    val retryDelayMillis: Long = 2000L // 重试间隔
)
