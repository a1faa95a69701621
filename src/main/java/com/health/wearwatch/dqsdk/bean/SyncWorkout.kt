/*
 * Gson-mapped workout record: integer calorie, distance and type code, with start and end
 * timestamps; every field may be null.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncWorkout(
    @SerializedName("calorie") val calorie: Int?,
    @SerializedName("distance") val distance: Int?,
    @SerializedName("endTimeStamp") val endTimeStamp: Long?,
    @SerializedName("startTimeStamp") val startTimeStamp: Long?,
    @SerializedName("workoutType") val workoutType: Int?
)
