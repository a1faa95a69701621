package com.health.wearwatch.ui.sync

/**
 * 查询时间范围
 */
data class QueryTimeRange(
    val startTime: Long,
    val endTime: Long,
    val syncType: SyncType
)
