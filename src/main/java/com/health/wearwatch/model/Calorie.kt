/*
 * Gson fills an integer data value and its timeStamp from same-named JSON keys, and either may be
 * null.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class Calorie(
    @SerializedName("data")
    val data: Int?,
    @SerializedName("timeStamp")
    val timeStamp: Int?
)
