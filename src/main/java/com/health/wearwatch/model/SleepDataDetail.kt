/*
 * Gson maps recordTime, sleepTime and type onto nullable fields, so a missing key leaves that
 * field null.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class SleepDataDetail(
    @SerializedName("recordTime")
    val recordTime: Long?,
    @SerializedName("sleepTime")
    val sleepTime: Long?,
    @SerializedName("type")
    val type: String?
)
