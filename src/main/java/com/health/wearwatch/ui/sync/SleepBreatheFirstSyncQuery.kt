/*
 * Queries sleep breathing-stop data over the given range, posts it with isSW false, and returns
 * the queried result.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.CoreSleepBreatheStopResult

/**
 * 查询时间范围内的睡眠呼吸暂停数据并推送（标志为false）
 *
 * 推送完成后由回调处理sleepBreatheFirstSync，返回查询结果
 */
suspend fun sleepBreatheFirstSyncQuery(range: QueryTimeRange, userId: String, sleepBreatheFirstSync: Boolean): CoreSleepBreatheStopResult {
    val result = HealthSyncManager.executeSleepBreatheStopQuery(range.startTime, range.endTime)

    // sleepBreatheFirstSync is only handed to SleepBreatheSyncUpdate; nothing here reads it.
    HealthSyncManager.postCoreSleepBreatheStopData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = result,
        isSW = false,
        userId = userId,
        callback = SleepBreatheSyncUpdate(sleepBreatheFirstSync)
    )

    return result
}
