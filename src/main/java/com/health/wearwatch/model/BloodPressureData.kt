/*
 * Gson fills these fields from the JSON keys hp, lp, pulse and timeStamp; each is a nullable Int,
 * so callers must handle null.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class BloodPressureData(
    @SerializedName("hp")
    val hp: Int?,
    @SerializedName("lp")
    val lp: Int?,
    @SerializedName("pulse")
    val pulse: Int?,
    @SerializedName("timeStamp")
    val timeStamp: Int?
)
