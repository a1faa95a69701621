package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.PulseWaveDataResult

/**
 * Queries pulse-wave data for the range, posts it with isSW = false, and returns the query
 * result unchanged.
 */
suspend fun syncPulseWaveData(
    range: QueryTimeRange,
    userId: String,
    pulseWaveFirstSync: Boolean
): PulseWaveDataResult {
    val result = HealthSyncManager.executePulseWaveDataQuery(range.startTime, range.endTime)
    HealthSyncManager.postArrhythmiaData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = result,
        isSW = false,
        userId = userId,
        callback = PulseWaveSyncDone(pulseWaveFirstSync),
    )
    return result
}
