/*
 * Gson maps a record's "data" and "timeStamp" JSON keys into these nullable fields.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncAltitude(
    @SerializedName("data")  val data: Int?,
    @SerializedName("timeStamp")  val timeStamp: Long?
)
