/*
 * Pairs a start and end time with a status string for one span.
 */
package com.health.wearwatch.model

data class StatusInMinuteArr(
    val endTime: Long,
    val startTime: Long,
    val status: String
)
