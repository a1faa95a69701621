/*
 * Gson-mapped record: an integer count and a Long total time, both nullable.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncStrength(
    @SerializedName("strengthTimes") val strengthTimes: Int?,
    @SerializedName("totalTime") val totalTime: Long?
)
