/*
 * Sleep record with recordTime, sleepTime and type; with no defaults, code must pass all three.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SleepDataDetail(
    @SerializedName("recordTime")
    val recordTime: Long?,
    @SerializedName("sleepTime")
    val sleepTime: Long?,
    @SerializedName("type")
    val type: String?,
)
