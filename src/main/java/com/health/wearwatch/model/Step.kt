/*
 * Gson-mapped step reading; both fields are nullable, so missing JSON keys become null.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class Step(
    @SerializedName("data")
    val `data`: Int?,
    @SerializedName("timeStamp")
    val timeStamp: Int?
)
