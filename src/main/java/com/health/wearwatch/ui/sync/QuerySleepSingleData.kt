/*
 * Runs a sleep query for the range with age and gender, posts the result as non-SW data, and
 * returns it; the post callback updates the sleep sync time and, if flagged, sets the SLEEP
 * first-sync key to true.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.CoreSleepResult
import com.health.wearwatch.utils.KVUtil

internal suspend fun querySleepSingleData(
    range: QueryTimeRange,
    age: Int,
    gender: Int,
    userId: String,
    sleepFirstSync: Boolean,
): CoreSleepResult {
    val bean = HealthSyncManager.executeSleepHealthQuery(
        range.startTime,
        range.endTime,
        age,
        gender,
    )
    HealthSyncManager.postSleepData(
        data = bean,
        isSW = false,
        userId = userId,
        callback = {
            updateSleepSyncTime()
            if (sleepFirstSync) {
                KVUtil.put(DataType.SLEEP.firstSyncKey, true)
            }
        },
    )
    return bean
}
