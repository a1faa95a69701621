/*
 * Gson maps timeStamp, result and ahi; ahi is a Number, so it accepts whole or fractional values.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class SleepBreathData(
    @SerializedName("timeStamp")
    val timeStamp: Int?,
    @SerializedName("result")
    val result: Int?,
    @SerializedName("ahi")
    val ahi: Number?
)
