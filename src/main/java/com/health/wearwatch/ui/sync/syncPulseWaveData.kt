package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.PulseWaveDataResult

/**
 * Queries pulse-wave data for the range, posts it with isSleep = false, and returns the query
 * result unchanged.
 */
suspend fun syncPulseWaveData(
    range: QueryTimeRange,
    userId: String,
    pulseWaveFirstSync: Boolean
): PulseWaveDataResult {
    val result = HealthSyncManager.executePulseWaveDataQuery(range.startTime, range.endTime)
    HealthSyncManager.postArrhythmiaData(
        start = range.startTime,
        end = range.endTime,
        result = result,
        isSleep = false,
        memberId = userId,
        firstSyncCallback = pulseWaveFirstSyncCallback(pulseWaveFirstSync),
    )
    return result
}
