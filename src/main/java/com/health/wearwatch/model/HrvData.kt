/*
 * Heart rate variability sample whose numeric value may hold decimals, or be null.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class HrvData(
    @SerializedName("data")
    val data: Number?,
    @SerializedName("timeStamp")
    val timeStamp: Int?
)
