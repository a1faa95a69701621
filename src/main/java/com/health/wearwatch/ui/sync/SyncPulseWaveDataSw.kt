package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.PulseWaveDataResult

/**
 * Same query as syncPulseWaveData, but posts with isSW = true and the Sw first-sync callback;
 * returns the result unchanged.
 */
suspend fun syncPulseWaveDataSw(
    range: QueryTimeRange,
    userId: String,
    pulseWaveFirstSyncSW: Boolean
): PulseWaveDataResult {
    val result = HealthSyncManager.executePulseWaveDataQuery(range.startTime, range.endTime)
    HealthSyncManager.postArrhythmiaData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = result,
        isSW = true,
        userId = userId,
        callback = PulseWaveSwSyncDone(pulseWaveFirstSyncSW),
    )
    return result
}
