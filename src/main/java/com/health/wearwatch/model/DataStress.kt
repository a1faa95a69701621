package com.health.wearwatch.model

/**
 * One element of StressCard.dataList; startTime is kept as unparsed text.
 */
data class DataStress(
    val startTime: String,
    val stress: Int
)
