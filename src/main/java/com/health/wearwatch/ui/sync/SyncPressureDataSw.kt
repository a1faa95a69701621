package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.PressDataResult

/**
 * Same as syncPressureData, but posts with isSW = true and the Sw first-sync callback.
 */
suspend fun syncPressureDataSw(
    range: QueryTimeRange,
    userId: String,
    pressureFirstSyncSW: Boolean
): List<PressDataResult> {
    val result = HealthSyncManager.executePressureQuery(range.startTime, range.endTime)
    HealthSyncManager.postPressureData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = result,
        isSW = true,
        userId = userId,
        callback = PressureSwSyncUpdate(pressureFirstSyncSW),
    )
    return result
}
