/*
 * Gson fills the record from the "timeStamp" and "result" keys, and a missing or null key gives
 * null.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncArrhythmia(
    @SerializedName("timeStamp") val timeStamp: Long?,
    @SerializedName("result") val result: Int?
)
