/*
 * Queries blood pressure for the range, posts it with isSW true and returns the same list; an
 * exception from either call reaches the caller.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.BloodPressureResult

/**
 * 血压查询+上报（多类型同步用）。
 */
suspend fun bloodPressureSwQueryAndPost(
    timeRange: QueryTimeRange,
    userId: String,
    bloodPressureFirstSyncSW: Boolean,
): List<BloodPressureResult> {
    val r = HealthSyncManager.executeBloodPressureQuery(timeRange.startTime, timeRange.endTime)
    // Posts even when the list is empty.
    HealthSyncManager.postBloodPressureData(
        timeRange.startTime,
        timeRange.endTime,
        r,
        isSW = true,
        userId = userId,
        callback = BloodPressureSwSyncUpdate(bloodPressureFirstSyncSW),
    )
    return r
}
