package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.PressDataResult

/**
 * Queries pressure data for the range, posts the list with isSW = false, and returns it
 * unchanged.
 */
suspend fun syncPressureData(
    range: QueryTimeRange,
    userId: String,
    pressureFirstSync: Boolean
): List<PressDataResult> {
    val result = HealthSyncManager.executePressureQuery(range.startTime, range.endTime)
    HealthSyncManager.postPressureData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = result,
        isSW = false,
        userId = userId,
        callback = PressureSyncDone(pressureFirstSync),
    )
    return result
}
