/*
 * Holds helpers for dp-to-pixel conversion, an IO retry loop, and a timed query runner built on
 * that loop that logs progress and turns any failure into null. It also converts a Long to an Int
 * and a yyyy-MM-dd birth date to an age.
 */
package com.health.wearwatch.utils

import android.content.Context
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

fun Int.dpToPx(context: Context): Int {
    // The result is truncated. For example, 10 at density 2.625 gives 26.25, so 26.
    return (this * context.resources.displayMetrics.density).toInt()
}

suspend fun <T> retryIO(
    times: Int = 3,
    delayMillis: Long = 5000L,
    tag: String = "RetryIO",
    block: suspend () -> T
): T {
    // Each attempt runs on the IO dispatcher, and the first success returns at once. After every
    // failed attempt but the last, the loop logs and waits delayMillis.
    return withContext(Dispatchers.IO) {
        var lastException: Exception? = null

        repeat(times) { attempt ->
            try {
                return@withContext block()
            } catch (e: Exception) {
                lastException = e
                if (attempt < times - 1) {
                    LogUtil.w("$tag: 重试 ${attempt + 1}/$times 失败: ${e.message}")
                    delay(delayMillis)
                }
            }
        }

        // When every attempt has failed, the last exception is rethrown. If times is zero or less,
        // no attempt runs, so the IllegalStateException below is thrown.
        lastException?.let {
            LogUtil.w("$tag: 全部重试失败")
            throw it
        }
        throw IllegalStateException("$tag: 重试机制异常")
    }
}

suspend fun <T> queryWithLog(tag: String, block: suspend () -> T): T? {
    return try {
        LogUtil.i("开始查询: $tag")
        // The 15 s limit covers all retries together. With three attempts, the two 5 s waits alone
        // use 10 s of it.
        val result = withTimeout(15_000L) {
            retryIO(times = 3, delayMillis = 5000L, tag = tag) { block() }
        }
        LogUtil.i("$tag 查询完成")
        result
    } catch (e: TimeoutCancellationException) {
        LogUtil.e("$tag 查询超时（15秒）")
        null
    } catch (e: Exception) {
        LogUtil.e("$tag 查询失败: ${e.message}")
        null
    }
}

// Values that look like millisecond timestamps are scaled down to seconds before conversion.
fun Long?.toIntSafe(): Int? {
    return when {
        this == null -> null
        this in Int.MIN_VALUE..Int.MAX_VALUE -> this.toInt()
        // A value with a magnitude of 13 digits, such as 1700000000000, becomes 1700000000.
        // Anything else outside the Int range gives null.
        abs(this) >= 1000000000000L && abs(this) < 10000000000000L -> (this / 1000).toIntSafe()
        else -> null
    }
}

fun String.toAge(): Int {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    // Throws DateTimeParseException unless the text matches yyyy-MM-dd. The result counts only
    // whole years, so a birthday not yet reached this year gives one less.
    val birthDate = LocalDate.parse(this, formatter)
    val today = LocalDate.now()
    return Period.between(birthDate, today).years
}
