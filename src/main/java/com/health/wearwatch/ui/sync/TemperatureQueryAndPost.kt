package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.TemperatureResult

/** 体温查询+上报（多类型同步用）。 */
suspend fun temperatureQueryAndPost(
    timeRange: QueryTimeRange,
    userId: String,
    temperatureFirstSync: Boolean,
): TemperatureResult {
    val r = HealthSyncManager.executeTemperatureQuery(timeRange.startTime, timeRange.endTime)
    // Passes isSW = false; the SW variant makes the same query and call but passes true.
    HealthSyncManager.postTemperatureData(
        timeRange.startTime,
        timeRange.endTime,
        r,
        isSW = false,
        userId = userId,
        callback = TemperatureSyncUpdate(temperatureFirstSync),
    )
    return r
}
