/*
 * A grade and score tied to a start_time to end_time span, all stored as Int.
 */
package com.health.wearwatch.model

data class QueryPressureDataItem(
    val end_time: Int,
    val grade: Int,
    val score: Int,
    val start_time: Int
)
