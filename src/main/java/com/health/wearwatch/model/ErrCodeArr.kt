/*
 * An error code paired with the start and end times it covers.
 */
package com.health.wearwatch.model

data class ErrCodeArr(
    val endTime: Long,
    val errCode: Int,
    val startTime: Long
)
