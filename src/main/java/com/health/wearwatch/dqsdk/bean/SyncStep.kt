/*
 * Gson-mapped sample: an integer value and its timestamp, both nullable.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncStep(
    @SerializedName("data") val `data`: Int?,
    @SerializedName("timeStamp") val timeStamp: Long?
)
