/*
 * One Gson-mapped reading: an integer value with its timestamp, both nullable.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncSpo2(
    @SerializedName("data") val data: Int?,
    @SerializedName("timeStamp") val timeStamp: Long?
)
