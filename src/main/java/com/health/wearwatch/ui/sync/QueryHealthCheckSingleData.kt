package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.HealthCheckResult

internal suspend fun queryHealthCheckSingleData(
    range: QueryTimeRange,
    userId: String,
    healthCheckFirstSyncSW: Boolean,
): HealthCheckResult {
    val bean = HealthSyncManager.executeHealthCheckQuery(range.startTime, range.endTime)
    // With null or empty check records nothing is posted and HealthCheckSyncDone never runs. The
    // bean is still returned to the caller.
    if (bean.healthCheckDatas.isNullOrEmpty()) {
        return bean
    }

    HealthSyncManager.postHealthCheckData(
        startTime = range.startTime,
        endTime = range.endTime,
        bean = bean,
        isSw = true,
        userId = userId,
        updateLocalTime = HealthCheckSyncDone(healthCheckFirstSyncSW),
    )

    return bean
}
