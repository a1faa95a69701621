/*
 * Carries one activity's details; groupAndAdd reads only activityStatus and knockout to pick the
 * entry's list section.
 */
package com.health.wearwatch.model

data class ActivityData(
    val activityDesc: String,
    val activityEndTime: String,
    val activityId: String,
    val activityName: String,
    val activityStartTime: String,
    val activityStatus: Int,
    val imageUrl: String,
    val isStander: Boolean,
    val knockout: Boolean,
    val ranking: Int,
    val remainingDayCount: Int,
    val standerCount: Int,
    val todaySteps: Int,
    val unStanderCount: Int

)
