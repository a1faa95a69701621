/*
 * Holds one Gson-mapped result code with its timestamp, both nullable.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class Arrhythmia(
    @SerializedName("timeStamp")
    val timeStamp: Int?,
    @SerializedName("result")
    val result: Int?
)
