package com.health.wearwatch.model

/**
 * One element of SleepCard.dataList: a sleep status and its duration.
 */
data class DataSleep(
    val status: Int,
    val duration: Int
)
