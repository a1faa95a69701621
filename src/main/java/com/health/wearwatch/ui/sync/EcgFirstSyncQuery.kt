/*
 * Queries ECG data over the given range, posts it with isSW false, then returns that same result
 * to the caller.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.ECGResult

/**
 * 查询时间范围内的ECG数据并推送（标志为false）
 *
 * 推送完成后由回调处理ecgFirstSync，返回查询结果
 */
suspend fun ecgFirstSyncQuery(range: QueryTimeRange, userId: String, ecgFirstSync: Boolean): ECGResult {
    val result = HealthSyncManager.executeECGDataQuery(range.startTime, range.endTime)

    // ecgFirstSync is read only by the EcgSyncUpdate callback, never by this function.
    HealthSyncManager.postECGData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = result,
        isSW = false,
        userId = userId,
        callback = EcgSyncUpdate(ecgFirstSync)
    )

    return result
}
