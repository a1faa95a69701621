/*
 * Gson maps the JSON keys data and timeStamp onto nullable integer fields.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class Spo2(
    @SerializedName("data")
    val data: Int?,
    @SerializedName("timeStamp")
    val timeStamp: Int?
)
