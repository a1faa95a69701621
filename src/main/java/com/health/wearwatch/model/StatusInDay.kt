/*
 * Gson maps five nullable fields: fallAsleepTime, goBedTime and wakeUpTime as Long, and
 * sleepEfficiency and sleepScore as Int, so absent keys become null.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class StatusInDay(
    @SerializedName("fallAsleepTime")
    val fallAsleepTime: Long?,
    @SerializedName("goBedTime")
    val goBedTime: Long?,
    @SerializedName("sleepEfficiency")
    val sleepEfficiency: Int?,
    @SerializedName("sleepScore")
    val sleepScore: Int?,
    @SerializedName("wakeUpTime")
    val wakeUpTime: Long?
)
