/*
 * One sleep-breathing record mapped by Gson; ahi is typed Number, so integer or decimal JSON
 * values both fit.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncSleepBreath (
    @SerializedName("timeStamp") val timeStamp: Long?,
    @SerializedName("result") val result: Int?,
    @SerializedName("ahi") val ahi: Number?,
)
