package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.PressDataResult

/**
 * Same as syncPressureData, but posts with isSleep = true and the Sw first-sync callback.
 */
suspend fun syncPressureDataSw(
    range: QueryTimeRange,
    userId: String,
    pressureFirstSyncSW: Boolean
): List<PressDataResult> {
    val result = HealthSyncManager.executePressureQuery(range.startTime, range.endTime)
    HealthSyncManager.postPressureData(
        start = range.startTime,
        end = range.endTime,
        result = result,
        isSleep = true,
        memberId = userId,
        firstSyncCallback = pressureFirstSyncSwCallback(pressureFirstSyncSW),
    )
    return result
}
