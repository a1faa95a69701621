/*
 * Runs submitted suspend tasks one at a time in submission order, giving each a per-attempt
 * timeout and retries with growing delays. enqueue launches a coroutine in the injected scope that
 * appends to the mutex-guarded list. If no drain is running, that coroutine claims isProcessing
 * and drains the list itself; later submitters only append. processTasks polls until empty, then
 * clears the flag in finally. init must run before enqueue, and the clear and cancel methods work
 * through the same scope.
 */
package com.health.wearwatch.queue

import com.health.wearwatch.utils.LogUtil
import java.util.LinkedList
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object RetryTaskQueue {
    // 任务队列（访问时由 mutex 保护）
    private val taskQueue = LinkedList<RetryableTask>()
    // 互斥锁（保护任务队列和处理状态）
    private val mutex = Mutex()
    // 队列是否正在处理
    private var isProcessing = false
    // 全局作用域（由外部注入，跟随 Application 生命周期）
    private var appScope: CoroutineScope? = null
    // 默认配置（可根据需求调整）
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val defaultRetryConfig = TaskRetryConfig()

    /**
     * 初始化全局作用域（必须在 Application 中调用）
     */
    fun init(scope: CoroutineScope) {
        appScope = scope
    }

    /**
     * 外部调用：提交需要执行的任务
     * @param dispatcher 协程调度器（默认 IO）
     * @param retryConfig 重试配置
     */
    fun enqueue(
        dispatcher: CoroutineContext = defaultDispatcher,
        retryConfig: TaskRetryConfig = defaultRetryConfig,
        task: suspend () -> Unit
    ) {
        // Fails at once, before anything is queued, when init has not set a scope.
        val scope = appScope ?: throw IllegalStateException("TaskQueue 未初始化，请先在 Application 中调用 init()")

        // 在全局作用域中启动协程，添加任务到队列
        scope.launch {
            var shouldProcess = false
            mutex.withLock {
                taskQueue.add(RetryableTask(task, dispatcher, retryConfig))
                LogUtil.i("任务加入队列，当前队列大小：${taskQueue.size}")
                // The check and the set share one lock, so only one launched coroutine becomes the
                // drainer; two drainers would run tasks concurrently and lose ordering.
                if (!isProcessing) {
                    shouldProcess = true
                    isProcessing = true
                }
            }
            // 在锁外处理队列，processTasks 内部会自行加锁
            if (shouldProcess) {
                processTasks()
            }
        }
    }

    /**
     * 处理任务队列（保证顺序执行）
     */
    private suspend fun processTasks() {
        LogUtil.i("开始处理任务队列")
        try {
            // 循环取任务
            while (true) {
                // 取下一个任务（加锁防止并发问题）
                val nextTask = mutex.withLock {
                    taskQueue.poll() ?: return@withLock null
                }

                // 队列为空则停止处理
                if (nextTask == null) {
                    LogUtil.i("任务队列为空，停止处理")
                    break
                }

                // 执行任务（带重试、超时、日志）
                executeWithRetry(nextTask)
            }
        } finally {
            // 无论队列是否处理完成，都重置处理状态（兜底）
            mutex.withLock {
                // Also runs when the drainer is cancelled, so a later enqueue can start a fresh
                // drain instead of finding the flag stuck true.
                isProcessing = false
            }
            LogUtil.i("任务队列处理结束")
        }
    }

    /**
     * 执行单个任务（带重试机制、超时控制、日志）
     */
    private suspend fun executeWithRetry(retryableTask: RetryableTask) {
        val (task, dispatcher, config) = retryableTask
        var retryCount = 0

        // Allows maxRetryCount + 1 attempts. After the last failure it returns without throwing,
        // so the queue moves on to the next task.
        while (retryCount <= config.maxRetryCount) {
            // Doubles per attempt and is capped at 10 s. With retryDelayMillis 1000, the waits
            // after attempts 0, 1, 2, 3, 4 are 1000, 2000, 4000, 8000 and 10000 ms.
            val currentDelay = (config.retryDelayMillis * (1 shl retryCount)).coerceAtMost(10000L)

            try {
                withContext(dispatcher) {
                    withTimeout(config.timeoutMillis) {
                        // 首次执行和重试执行的日志区分
                        if (retryCount == 0) {
                            LogUtil.i("开始执行任务（无重试）")
                        } else {
                            LogUtil.i("第 $retryCount 次重试任务（间隔 ${currentDelay}ms）")
                        }
                        task() // 核心任务执行
                    }
                }
                // 任务执行成功：记录日志并退出循环
                LogUtil.i("任务执行成功（总尝试次数：${retryCount + 1}）")
                return
            } catch (e: TimeoutCancellationException) {
                LogUtil.e("app_log", "任务超时（${config.timeoutMillis}ms）${if (retryCount == config.maxRetryCount) "，已达最大重试次数" else ""}", e)
            } catch (e: Exception) {
                LogUtil.e("app_log", "任务执行失败${if (retryCount == config.maxRetryCount) "，已达最大重试次数" else ""}：${e.message}", e)
            }

            // 未达最大重试次数时等待延迟后继续
            if (retryCount < config.maxRetryCount) {
                delay(currentDelay)
                retryCount++
            } else {
                retryCount++
            }
        }
    }

    /**
     * 清空未执行的任务（可选方法）
     */
    fun clearPendingTasks() {
        val scope = appScope ?: return
        // Clearing happens in a launched coroutine, so the list may still hold tasks when this
        // returns; the task already executing is not touched.
        scope.launch {
            mutex.withLock {
                taskQueue.clear()
                LogUtil.i("已清空所有未执行任务")
            }
        }
    }

    /**
     * 取消所有任务（包括正在执行的，可选方法）
     */
    fun cancelAllTasks() {
        appScope?.let { scope ->
            // 取消作用域内正在执行的协程并清空待执行任务；作用域本身保持可用，之后的 enqueue 仍会执行
            scope.coroutineContext.cancelChildren(CancellationException("主动取消所有任务"))
            // Called after cancelChildren so its own launched clear coroutine is not among those
            // cancelled.
            clearPendingTasks()
            LogUtil.i("已取消所有任务（包括正在执行的）")
        }
    }
}
