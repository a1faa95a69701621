/*
 * Runs one health data query while setting isSyncing and storing the running coroutine job on
 * HealthSyncManager for the duration of the sync.
 */
package com.health.wearwatch.ui.sync

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

/**
 * 触发一次健康数据同步
 */
suspend fun HealthSyncManager.syncBlock(
    age: Int,
    gender: Int,
    userid: String,
    forceFullSync: Boolean,
    callback: () -> Unit,
): HealthQueryResult = coroutineScope {
    isSyncing.set(true)
    currentJob = coroutineContext.job

    try {
        executeHealthDataQuery(age, gender, userid, forceFullSync)
    } finally {
        isSyncing.set(false)
        currentJob = null
        callback()
    }
}
