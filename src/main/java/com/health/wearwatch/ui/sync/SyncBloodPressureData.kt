package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.BloodPressureResult

/**
 * Queries blood-pressure data for the range, posts it with isSW = false, and returns the same
 * list.
 */
suspend fun syncBloodPressureData(
    range: QueryTimeRange,
    userId: String,
    bloodPressureFirstSync: Boolean
): List<BloodPressureResult> {
    val result = HealthSyncManager.executeBloodPressureQuery(range.startTime, range.endTime)
    HealthSyncManager.postBloodPressureData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = result,
        isSW = false,
        userId = userId,
        callback = BloodPressureSyncUpdate(bloodPressureFirstSync),
    )
    return result
}
