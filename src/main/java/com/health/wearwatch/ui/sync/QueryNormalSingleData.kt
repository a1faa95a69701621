/*
 * Queries normal health data for the range, passes it to refreshTodaySteps, posts it as non-SW
 * data with a NormalSyncUpdate callback, and returns the bean.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.HealthDataBean

internal suspend fun queryNormalSingleData(
    range: QueryTimeRange,
    userId: String,
    normalFirstSync: Boolean,
): HealthDataBean {
    val bean = HealthSyncManager.executeNormalHealthQuery(range.startTime, range.endTime)
    HealthSyncManager.refreshTodaySteps(userId, bean)

    // No empty-data check comes before this post.
    HealthSyncManager.postNormalData(
        startTime = range.startTime,
        endTime = range.endTime,
        data = bean,
        isSW = false,
        userId = userId,
        callback = NormalSyncUpdate(normalFirstSync),
    )

    return bean
}
