/*
 * Gson-mapped strength summary with a session count and total time, each nullable.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class Strength(
    @SerializedName("strengthTimes")
    val strengthTimes: Int?,
    @SerializedName("totalTime")
    val totalTime: Int?
)
