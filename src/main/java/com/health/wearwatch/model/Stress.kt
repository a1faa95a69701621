/*
 * Gson-mapped stress reading: one value bounded by start and end timestamps.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class Stress(
    @SerializedName("data")
    val `data`: Int?,
    @SerializedName("endTimeStamp")
    val endTimeStamp: Int?,
    @SerializedName("startTimeStamp")
    val startTimeStamp: Int?
)
