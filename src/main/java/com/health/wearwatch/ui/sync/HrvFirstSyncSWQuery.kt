/*
 * SW variant of the HRV sync: same query over the range, posted with isSW true, list returned as
 * queried.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.HRVResult

/**
 * 查询时间范围内的HRV数据并推送（SW，标志为true）
 *
 * 推送完成后由回调处理hrvFirstSyncSW，返回查询结果
 */
suspend fun hrvFirstSyncSWQuery(range: QueryTimeRange, userId: String, hrvFirstSyncSW: Boolean): List<HRVResult> {
    val result = HealthSyncManager.executeHRVDataQuery(range.startTime, range.endTime)

    // hrvFirstSyncSW goes only to the HrvSwSyncUpdate callback.
    HealthSyncManager.postHrvData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = result,
        isSW = true,
        userId = userId,
        callback = HrvSwSyncUpdate(hrvFirstSyncSW)
    )

    return result
}
