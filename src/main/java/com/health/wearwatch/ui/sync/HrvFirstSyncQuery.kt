/*
 * Queries HRV records over the given range, posts the list with isSW false, then returns that same
 * list.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.HRVResult

/**
 * 查询时间范围内的HRV数据并推送（标志为false）
 *
 * 推送完成后由回调处理hrvFirstSync，返回查询结果
 */
suspend fun hrvFirstSyncQuery(range: QueryTimeRange, userId: String, hrvFirstSync: Boolean): List<HRVResult> {
    val result = HealthSyncManager.executeHRVDataQuery(range.startTime, range.endTime)

    // hrvFirstSync is only handed to HrvSyncUpdate; this function never branches on it.
    HealthSyncManager.postHrvData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = result,
        isSW = false,
        userId = userId,
        callback = HrvSyncUpdate(hrvFirstSync)
    )

    return result
}
