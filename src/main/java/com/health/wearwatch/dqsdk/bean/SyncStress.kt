/*
 * Gson-mapped integer value spanning an interval given by start and end timestamps; every field is
 * nullable.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncStress(
    @SerializedName("data") val `data`: Int?,
    @SerializedName("endTimeStamp") val endTimeStamp: Long?,
    @SerializedName("startTimeStamp") val startTimeStamp: Long?
)
