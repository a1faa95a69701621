package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.HealthCheckResult

internal suspend fun queryHealthCheckSwSingleData(
    range: QueryTimeRange,
    userId: String,
    healthCheckFirstSyncSW: Boolean,
): HealthCheckResult {
    val bean = HealthSyncManager.executeHealthCheckQuery(range.startTime, range.endTime)
    // With null or empty check records nothing is posted and HealthCheckSwSyncUpdate never runs. The
    // bean is still returned to the caller.
    if (bean.healthCheckDatas.isNullOrEmpty()) {
        return bean
    }

    HealthSyncManager.postHealthCheckData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = bean,
        isSW = true,
        userId = userId,
        callback = HealthCheckSwSyncUpdate(healthCheckFirstSyncSW),
    )

    return bean
}
