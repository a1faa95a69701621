package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.BloodPressureResult

/**
 * Queries blood-pressure data for the range, posts it with isSleep = false, and returns the same
 * list.
 */
suspend fun syncBloodPressureData(
    range: QueryTimeRange,
    userId: String,
    bloodPressureFirstSync: Boolean
): List<BloodPressureResult> {
    val result = HealthSyncManager.executeBloodPressureQuery(range.startTime, range.endTime)
    HealthSyncManager.postBloodPressureData(
        start = range.startTime,
        end = range.endTime,
        result = result,
        isSleep = false,
        memberId = userId,
        firstSyncCallback = bloodPressureFirstSyncCallback(bloodPressureFirstSync),
    )
    return result
}
