package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.TemperatureResult

/** 体温(SW)查询+上报（多类型同步用）。 */
suspend fun temperatureSwQueryAndPost(
    timeRange: QueryTimeRange,
    userId: String,
    temperatureFirstSyncSW: Boolean,
): TemperatureResult {
    val r = HealthSyncManager.executeTemperatureQuery(timeRange.startTime, timeRange.endTime)
    // Differs from the non-SW variant only by isSW = true and the SW callback type.
    HealthSyncManager.postTemperatureData(
        timeRange.startTime,
        timeRange.endTime,
        r,
        isSW = true,
        userId = userId,
        callback = TemperatureSwSyncUpdate(temperatureFirstSyncSW),
    )
    return r
}
