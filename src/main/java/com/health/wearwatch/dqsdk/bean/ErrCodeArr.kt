/*
 * Records one error code with the start and end times it spans, using camelCase JSON keys.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class ErrCodeArr(
    @SerializedName("endTime")
    val endTime: Long? = null,
    @SerializedName("errCode")
    val errCode: Int? = null,
    @SerializedName("startTime")
    val startTime: Long? = null
)
