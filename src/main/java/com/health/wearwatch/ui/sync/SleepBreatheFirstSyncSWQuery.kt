/*
 * SW sleep breathing-stop sync: queries the range, posts with isSW true, and returns the queried
 * result.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.CoreSleepBreatheStopResult

/**
 * 查询时间范围内的睡眠呼吸暂停数据并推送（SW，标志为true）
 *
 * 推送完成后由回调处理sleepBreatheFirstSyncSW，返回查询结果
 */
suspend fun sleepBreatheFirstSyncSWQuery(range: QueryTimeRange, userId: String, sleepBreatheFirstSyncSW: Boolean): CoreSleepBreatheStopResult {
    val result = HealthSyncManager.executeSleepBreatheStopQuery(range.startTime, range.endTime)

    // Here the callback is SleepBreatheSwSyncDone, not a SyncUpdate type as in the other flows; it
    // alone gets sleepBreatheFirstSyncSW.
    HealthSyncManager.postCoreSleepBreatheStopData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = result,
        isSW = true,
        userId = userId,
        callback = SleepBreatheSwSyncDone(sleepBreatheFirstSyncSW)
    )

    return result
}
