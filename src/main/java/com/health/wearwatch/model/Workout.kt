/*
 * Gson maps the workout JSON here; every field is nullable, so a missing key arrives as null.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class Workout(
    @SerializedName("calorie")
    val calorie: Int?,
    @SerializedName("distance")
    val distance: Int?,
    @SerializedName("endTimeStamp")
    val endTimeStamp: Long?,
    @SerializedName("startTimeStamp")
    val startTimeStamp: Long?,
    @SerializedName("workoutType")
    val workoutType: Int?
)
