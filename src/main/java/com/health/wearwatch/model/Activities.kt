/*
 * Holds one Gson-mapped activity reading; value and timestamp may be null.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class Activities(
    @SerializedName("data")
    val data: Int?,
    @SerializedName("timeStamp")
    val timeStamp: Int?
)
