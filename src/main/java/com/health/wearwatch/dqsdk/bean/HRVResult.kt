/*
 * Holds one HRV total as a Double with its time, both nullable.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class HRVResult(
    @SerializedName("hrv_time")
    val hrvTime: Long? = null,
    @SerializedName("hrv_total")
    val hrvTotal: Double? = null
)
