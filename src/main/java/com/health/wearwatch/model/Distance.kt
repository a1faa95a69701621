/*
 * Gson-mapped distance reading that pairs a nullable data value with its timeStamp.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class Distance(
    @SerializedName("data") val data: Int?,
    @SerializedName("timeStamp") val timeStamp: Int?
)
