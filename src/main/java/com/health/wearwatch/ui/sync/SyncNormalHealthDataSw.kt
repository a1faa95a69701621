package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.HealthDataBean

suspend fun syncNormalHealthDataSw(
    range: QueryTimeRange,
    userId: String,
    normalFirstSyncSW: Boolean
): HealthDataBean {
    val healthDataBean = HealthSyncManager.executeNormalHealthQuery(range.startTime, range.endTime)
    // Today's steps are refreshed from the same bean that is then posted with isSW = true and
    // returned.
    HealthSyncManager.refreshTodaySteps(userId, healthDataBean)
    HealthSyncManager.postNormalData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = healthDataBean,
        isSW = true,
        userId = userId,
        callback = NormalSwSyncUpdate(normalFirstSyncSW),
    )
    return healthDataBean
}
