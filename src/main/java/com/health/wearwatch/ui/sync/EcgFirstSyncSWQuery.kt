/*
 * SW variant of the ECG sync: queries the same range, posts with isSW true, and returns the
 * queried result unchanged.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.ECGResult

/**
 * 查询时间范围内的ECG数据并推送（SW，标志为true）
 *
 * 推送完成后由回调处理ecgFirstSyncSW，返回查询结果
 */
suspend fun ecgFirstSyncSWQuery(range: QueryTimeRange, userId: String, ecgFirstSyncSW: Boolean): ECGResult {
    val result = HealthSyncManager.executeECGDataQuery(range.startTime, range.endTime)

    // The EcgSwSyncUpdate callback is the only place ecgFirstSyncSW is passed on.
    HealthSyncManager.postECGData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = result,
        isSW = true,
        userId = userId,
        callback = EcgSwSyncUpdate(ecgFirstSyncSW)
    )

    return result
}
