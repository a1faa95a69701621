/*
 * Gson maps the "data" and "timeStamp" keys, and any missing or null key gives null.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncCalorie(
    @SerializedName("data")  val data: Int?,
    @SerializedName("timeStamp")  val timeStamp: Long?
)
