/*
 * Holds one day's sleep summary: bed, fall-asleep and wake times, scores, latency, efficiency,
 * snoring and deep-sleep counts.
 */
package com.health.wearwatch.model

data class StatusInDayArr(
    val deepSleepPartCnt: Int,
    val endTime: Long,
    val fallAsleepTime: Long,
    val goBedTime: Long,
    val sleepEfficiency: Int,
    val sleepLatency: Int,
    val sleepScore: Int,
    val sleepScoreOrign: Int,
    val snoreFreq: Int,
    val startTime: Long,
    val validData: Double,
    val wakeUpTime: Long
)
