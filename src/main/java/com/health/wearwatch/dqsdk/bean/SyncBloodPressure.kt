/*
 * Gson fills all four nullable fields by key, and a missing or null key leaves that field null.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncBloodPressure(

    @SerializedName("hp") val hp: Int?,
    @SerializedName("lp") val lp: Int?,
    @SerializedName("pulse") val pulse: Int?,
    @SerializedName("timeStamp") val timeStamp: Long?
)
