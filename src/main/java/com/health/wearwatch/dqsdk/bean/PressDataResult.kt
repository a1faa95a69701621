/*
 * Holds a score with its start and end times, read by Gson from snake_case keys.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class PressDataResult(
    @SerializedName("end_time")
    val endTime: Long? = null,  
    @SerializedName("score")
    val score: Int? = null,  
    @SerializedName("start_time")
    val startTime: Long? = null,  
)
