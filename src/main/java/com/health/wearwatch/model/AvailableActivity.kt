/*
 * Immutable holder for one activity's details, with start and end times kept as strings and its
 * status as an integer.
 */
package com.health.wearwatch.model

data class AvailableActivity(
    val activityDesc: String,
    val activityEndTime: String,
    val activityId: String,
    val activityName: String,
    val activityStartTime: String,
    val activityStatus: Int,
    val imageUrl: String
)
