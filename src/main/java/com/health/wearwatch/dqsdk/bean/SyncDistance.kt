/*
 * Gson maps the "data" and "timeStamp" keys, and either field is null when its key is missing or
 * null.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncDistance(
    @SerializedName("data")  val data: Int?,
    @SerializedName("timeStamp")  val timeStamp: Long?
)
