/*
 * Holds one sync data type's time range and whether it has already been synced.
 */
package com.health.wearwatch.dqsdk

import com.health.wearwatch.dqsdk.syncdata.SyncDataType

data class SyncDateRecord(
    val syncDataType: SyncDataType, //同步数据类型
    val start: Long,
    val end: Long,
    var isSynced: Boolean = false, //是否已经同步过数据
)
