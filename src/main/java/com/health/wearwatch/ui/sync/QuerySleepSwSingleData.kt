/*
 * Runs the same sleep query as the non-SW path but posts with isSW true; its callback still calls
 * updateSleepSyncTime, then sets the SLEEPSW first-sync key when flagged, and the queried bean is
 * returned.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.CoreSleepResult
import com.health.wearwatch.utils.KVUtil

internal suspend fun querySleepSwSingleData(
    range: QueryTimeRange,
    age: Int,
    gender: Int,
    userId: String,
    sleepFirstSyncSW: Boolean,
): CoreSleepResult {
    val bean = HealthSyncManager.executeSleepHealthQuery(
        range.startTime,
        range.endTime,
        age,
        gender,
    )
    HealthSyncManager.postSleepData(
        data = bean,
        isSW = true,
        userId = userId,
        callback = {
            updateSleepSyncTime()
            if (sleepFirstSyncSW) {
                KVUtil.put(DataType.SLEEPSW.firstSyncKey, true)
            }
        },
    )
    return bean
}
