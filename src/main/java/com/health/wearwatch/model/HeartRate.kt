/*
 * Heart rate sample whose nullable fields Gson fills from "data" and "timeStamp".
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class HeartRate(
    @SerializedName("data")
    val data: Int?,
    @SerializedName("timeStamp")
    val timeStamp: Int?
)
