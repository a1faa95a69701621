/*
 * Gson-mapped reading whose data is declared as Number, so it can hold fractional or integral
 * values, unlike the Int skinTempera.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncTemperature(
    @SerializedName("data") val `data`: Number?,
    @SerializedName("skinTempera") val skinTempera: Int?,
    @SerializedName("timeStamp") val timeStamp: Long?
)
