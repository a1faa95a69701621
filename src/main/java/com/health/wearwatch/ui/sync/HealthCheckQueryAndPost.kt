/*
 * Queries health checks for the range, posts them with isSW false, and returns the result whether
 * or not it posted.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.HealthCheckResult

/** 健康体检查询+上报（多类型同步用）。 */
suspend fun healthCheckQueryAndPost(
    timeRange: QueryTimeRange,
    userId: String,
    healthCheckFirstSync: Boolean,
): HealthCheckResult {
    val r = HealthSyncManager.executeHealthCheckQuery(timeRange.startTime, timeRange.endTime)
    // Null or empty healthCheckDatas returns here, so no post is made and no first-sync callback
    // is created.
    if (r.healthCheckDatas.isNullOrEmpty()) return r
    HealthSyncManager.postHealthCheckData(
        timeRange.startTime,
        timeRange.endTime,
        r,
        isSW = false,
        userId = userId,
        callback = HealthCheckSyncUpdate(healthCheckFirstSync),
    )
    return r
}
