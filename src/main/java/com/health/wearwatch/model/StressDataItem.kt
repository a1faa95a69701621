/*
 * Holds one stress interval: start and end times, a grade and a score.
 */
package com.health.wearwatch.model

data class StressDataItem(
    val end_time: Int,
    val grade: Int,
    val score: Int,
    val start_time: Int
)
