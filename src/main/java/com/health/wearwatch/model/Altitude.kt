/*
 * Holds one Gson-mapped altitude reading; value and timestamp may be null.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class Altitude(
    @SerializedName("data")
    val data: Int?,
    @SerializedName("timeStamp")
    val timeStamp: Int?
)
