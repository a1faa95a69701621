/*
 * Gson maps the "data" and "timeStamp" keys, and either may be null when absent.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncHeartRate(
    @SerializedName("data")  val data: Int?,
    @SerializedName("timeStamp")  val timeStamp: Long?
)
