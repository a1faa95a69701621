/*
 * Works out the time window each data type should be queried over, then runs the caller's query on
 * the IO dispatcher with retries. querySingleData gets the window from
 * calculateQueryTimeRangeForType, which reads the last sync time stored in KVUtil under the type's
 * syncTimeKey. It runs the query through retryIO with the type's retryTimes count, and logs and
 * returns null for any exception left after the last attempt. updateSyncTime and
 * updateSleepSyncTime write those keys, so they set where the next incremental window starts.
 * Sleep windows are aligned to local 18:00.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 查询IO数据的通用方法
 * 如果 block 抛出异常，则在外部捕获异常，统一处理打印
 */
suspend inline fun <T> querySingleData(
    dataType: DataType,
    shouldFullSync: Boolean,
    useCustomTimeRange: Boolean = false,
    crossinline query: suspend (QueryTimeRange) -> T
): T? {
    return try {
        LogUtil.i("开始查询: ${dataType.displayName}")
        val timeRange = if (useCustomTimeRange) {
            // In this branch no stored sync time is read, so the keys written by the update
            // functions have no effect on the query.
            QueryTimeRange(0, 0, SyncType.INCREMENTAL) // 占位，实际在block中使用自定义时间范围
        } else {
            calculateQueryTimeRangeForType(dataType, shouldFullSync)
        }
        // 使用带重试机制的执行
        val result = retryIO(times = dataType.retryTimes(), delayMillis = 5000L, tag = dataType.displayName) {
            query(timeRange)
        }
        LogUtil.i("${dataType.displayName} 查询完成")
        result
    } catch (e: Exception) {
        // Reached only after retryIO has thrown the last attempt's exception, so callers see one
        // null rather than each failed attempt.
        LogUtil.e("查询失败: ${dataType.displayName}, 错误: ${e.message}")
        null
    }
}


/**
 * 带重试机制的执行IO操作
 * 使用withContext切换到IO调度器执行
 * @param times 重试次数
 * @param delayMillis 重试间隔（毫秒）
 * @param tag 日志标签
 * @param block 要执行的IO操作
 * @return 执行结果
 * @throws Exception 当所有重试都失败时抛出异常
 */
suspend fun <T> retryIO(
    times: Int = 3,
    delayMillis: Long = 5000L,
    tag: String = "RetryIO",
    block: suspend () -> T
): T = withContext(Dispatchers.IO) { // 切换到IO调度器
    // With times = 3 there are at most three calls and two 5000 ms waits. With times <= 0 the
    // block never runs and the fallback IllegalStateException below is thrown.
    var lastException: Exception? = null
    repeat(times) { index ->
        try {
            if (index > 0) {
                LogUtil.i("$tag: 开始第 ${index + 1} 次尝试")
            }
            // The first successful attempt returns straight out of withContext, skipping the
            // remaining attempts.
            return@withContext block()
        } catch (e: Exception) {
            lastException = e
            if (index < times - 1) {
                LogUtil.w("$tag: 第 ${index + 1}/${times} 次失败: ${e.message}")
                LogUtil.i("$tag: 等待 ${delayMillis}ms 后进行第 ${index + 2} 次重试...")
                delay(delayMillis)
            } else {
                LogUtil.w("$tag: 第 ${index + 1}/${times} 次失败: ${e.message}")
                LogUtil.e("$tag: 全部 ${times} 次尝试失败")
            }
        }
    }
    throw lastException ?: IllegalStateException("$tag: 重试机制异常")
}

/**
 * 计算数据类型的查询时间范围
 */
fun calculateQueryTimeRangeForType(
    dataType: DataType,
    shouldFullSync: Boolean
): QueryTimeRange {
    // All range values are epoch seconds, matching what updateSyncTime stores.
    val now = System.currentTimeMillis() / 1000
    
    return if (shouldFullSync) {
        // 完整同步：最近7天数据
        val startTime = (System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000) / 1000
        // The 7-day span is 604,800,000 ms, which still fits in Int, so the constant product does
        // not overflow before it is subtracted.
        QueryTimeRange(startTime, now, SyncType.FULL)
    } else {
        // 获取该数据类型的上次同步时间
        val lastSyncTime = KVUtil.getLong(dataType.syncTimeKey, 0)
        
        // Zero is the default for a missing key, so a type that was never synced gets the 7-day
        // window tagged FIRST.
        if (lastSyncTime == 0L) {
            // 首次同步：最近7天数据
            val startTime = (System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000) / 1000
            LogUtil.i("${dataType.displayName} 首次同步，查询7天数据")
            QueryTimeRange(startTime, now, SyncType.FIRST)
        } else {
            // 增量同步：从上次同步时间开始
            // 睡眠数据特殊处理：以当地18点为界线
            if (dataType == DataType.SLEEP) {
                // A stored 20:00 becomes 18:00 the same day, two hours earlier. A stored 02:00
                // becomes 18:00 the same day, sixteen hours later. Values written by
                // updateSleepSyncTime are already at 18:00 and pass through unchanged.
                val adjustedStartTime = adjustToSleepCycleStart(lastSyncTime)
                // This end can lie up to 24 hours in the future, unlike the now used for other
                // types.
                val sleepCycleEnd = getCurrentSleepCycleEnd() // 当前睡眠周期的结束时间
                LogUtil.i("${dataType.displayName} 增量同步，从 $adjustedStartTime 到 $sleepCycleEnd" +
                        "，时间跨度: ${(sleepCycleEnd - adjustedStartTime) / 3600.0} 小时")
                QueryTimeRange(adjustedStartTime, sleepCycleEnd, SyncType.INCREMENTAL)
            } else {
                LogUtil.i("${dataType.displayName} 增量同步，从 $lastSyncTime 到 $now，" +
                        "时间跨度: ${(now - lastSyncTime) / 3600.0} 小时")
                QueryTimeRange(lastSyncTime, now, SyncType.INCREMENTAL)
            }
        }
    }
}

/**
 * 调整睡眠周期的开始时间到当地18点
 * @param timestamp 时间戳
 * @return 调整后的时间戳（当地18点）
 */
fun adjustToSleepCycleStart(timestamp: Long): Long {
    val calendar = java.util.Calendar.getInstance()
    calendar.timeInMillis = timestamp * 1000
    
    // 睡眠周期开始：当地18点
    calendar.set(java.util.Calendar.HOUR_OF_DAY, 18)
    calendar.set(java.util.Calendar.MINUTE, 0)
    calendar.set(java.util.Calendar.SECOND, 0)
    calendar.set(java.util.Calendar.MILLISECOND, 0)
    
    // Only the time of day is replaced; the calendar date of the input timestamp is kept.
    return calendar.timeInMillis / 1000
}

/**
 * 获取当前睡眠周期的结束时间（当天18点或次日18点）
 * 睡眠周期：当地18点到次日当地18点
 * 如果当前时间在当天18点之前，返回当天18点
 * 如果当前时间在当天18点之后，返回次日18点
 * @return 睡眠周期结束时间戳（秒）
 */
fun getCurrentSleepCycleEnd(): Long {
    // At 17:59 this returns today's 18:00. At 18:00 or later it returns tomorrow's 18:00.
    val calendar = java.util.Calendar.getInstance()
    
    // 检查当前时间是否在当天18点之前
    if (calendar.get(java.util.Calendar.HOUR_OF_DAY) >= 18) {
        // 如果是18点之后，睡眠周期结束时间是次日18点
        calendar.add(java.util.Calendar.DATE, 1)
    }
    // 否则当前时间在18点之前，睡眠周期结束时间是当天18点
        
    calendar.set(java.util.Calendar.HOUR_OF_DAY, 18)
    calendar.set(java.util.Calendar.MINUTE, 0)
    calendar.set(java.util.Calendar.SECOND, 0)
    calendar.set(java.util.Calendar.MILLISECOND, 0)
    
    return calendar.timeInMillis / 1000
}

/**
 * 更新数据类型的同步时间
 */
fun updateSyncTime(dataType: DataType) {
    val currentTime = System.currentTimeMillis() / 1000
    // Later calls to calculateQueryTimeRangeForType start the incremental window from this value.
    KVUtil.put(dataType.syncTimeKey, currentTime)
    LogUtil.i("更新 ${dataType.displayName} 同步时间: $currentTime")
}

/**
 * 更新睡眠数据同步时间到18点
 * 如果当前时间在12点及之后，则更新到当天18点
 * 如果当前时间在12点之前，则更新到前一天18点
 */
fun updateSleepSyncTime() {
    val calendar = Calendar.getInstance()
    
    // 获取当前小时数
    val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
    
    // 如果当前时间在上午12点之前（小于12点），减去一天
    if (currentHour < 12) {
        // At 09:00 this stores yesterday's 18:00. At 13:00 it stores today's 18:00, five hours
        // ahead of the current time.
        calendar.add(Calendar.DATE, -1)
    }
    
    // 设置为当天或前一天的18点，分钟、秒、毫秒都为0
    calendar.set(Calendar.HOUR_OF_DAY, 18)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    
    val sleepSyncTime = calendar.timeInMillis / 1000
    KVUtil.put(DataType.SLEEP.syncTimeKey, sleepSyncTime)
    
    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    LogUtil.i("更新 睡眠数据同步时间: ${timeFormat.format(calendar.time)} (时间戳: $sleepSyncTime)")
}

/**
 * 获取数据类型对应的重试次数
 * @return 重试次数
 */
fun DataType.retryTimes(): Int {
    // The fifteen listed types get a single attempt with no delay; every other type gets three
    // attempts.
    return when (this) {
        DataType.PRESSURESW, 
        DataType.BLOOD_PRESSURE, 
        DataType.BLOOD_PRESSURESW, 
        DataType.TEMPERATURE, 
        DataType.TEMPERATURESW, 
        DataType.HEALTH_CHECK, 
        DataType.HEALTH_CHECKSW, 
        DataType.ECG, 
        DataType.ECGSW, 
        DataType.HRV, 
        DataType.HRVSW, 
        DataType.SLEEP_BREATHE, 
        DataType.SLEEP_BREATHESW, 
        DataType.PULSE_WAVE, 
        DataType.PULSE_WAVESW -> 1
        else -> 3
    }
}
