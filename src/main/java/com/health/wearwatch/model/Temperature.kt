/*
 * Gson maps JSON keys "data", "skinTempera" and "timeStamp" onto these nullable fields, so missing
 * keys become null.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class Temperature(
    @SerializedName("data")
    val data: Number?,
    @SerializedName("skinTempera")
    val skinTempera: Int?,
    @SerializedName("timeStamp")
    val timeStamp: Int?
)
