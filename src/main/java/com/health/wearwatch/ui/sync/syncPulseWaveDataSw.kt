package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.PulseWaveDataResult

/**
 * Same query as syncPulseWaveData, but posts with isSleep = true and the Sw first-sync callback;
 * returns the result unchanged.
 */
suspend fun syncPulseWaveDataSw(
    range: QueryTimeRange,
    userId: String,
    pulseWaveFirstSyncSW: Boolean
): PulseWaveDataResult {
    val result = HealthSyncManager.executePulseWaveDataQuery(range.startTime, range.endTime)
    HealthSyncManager.postArrhythmiaData(
        start = range.startTime,
        end = range.endTime,
        result = result,
        isSleep = true,
        memberId = userId,
        firstSyncCallback = pulseWaveFirstSyncSwCallback(pulseWaveFirstSyncSW),
    )
    return result
}
