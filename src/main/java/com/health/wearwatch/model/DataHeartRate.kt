package com.health.wearwatch.model

/**
 * One element of HeartCard.dataList; startTime is kept as unparsed text.
 */
data class DataHeartRate(
    val startTime: String,
    val heartRate: Int
)
