package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.HealthDataBean

suspend fun syncNormalHealthData(
    range: QueryTimeRange,
    userId: String,
    normalFirstSyncSW: Boolean
): HealthDataBean {
    val healthDataBean = HealthSyncManager.executeNormalHealthQuery(range.startTime, range.endTime)
    // Today's steps are refreshed from the same bean that is then posted with isSleep = true and
    // returned.
    HealthSyncManager.refreshTodaySteps(userId, healthDataBean)
    HealthSyncManager.postNormalData(
        start = range.startTime,
        end = range.endTime,
        healthDataBean = healthDataBean,
        isSleep = true,
        memberId = userId,
        firstSyncCallback = normalFirstSyncSwCallback(normalFirstSyncSW),
    )
    return healthDataBean
}
