/*
 * Bundles activity entries with two counts that groupAndAdd never reads.
 */
package com.health.wearwatch.model

data class ActivityListModel(
    val activityList: List<ActivityData>,
    val openActivityCount: Int,
    val personalStanderCount: Int
)
