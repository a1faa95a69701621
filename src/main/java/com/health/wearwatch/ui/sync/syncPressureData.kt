package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.PressDataResult

/**
 * Queries pressure data for the range, posts the list with isSleep = false, and returns it
 * unchanged.
 */
suspend fun syncPressureData(
    range: QueryTimeRange,
    userId: String,
    pressureFirstSync: Boolean
): List<PressDataResult> {
    val result = HealthSyncManager.executePressureQuery(range.startTime, range.endTime)
    HealthSyncManager.postPressureData(
        start = range.startTime,
        end = range.endTime,
        result = result,
        isSleep = false,
        memberId = userId,
        firstSyncCallback = pressureFirstSyncCallback(pressureFirstSync),
    )
    return result
}
