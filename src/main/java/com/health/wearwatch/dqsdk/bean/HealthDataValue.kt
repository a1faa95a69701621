/*
 * Wraps the DataFrame list read from the "data_frame_list" JSON key; null when absent.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class HealthDataValue(
    @SerializedName("data_frame_list")
    val dataFrameList: List<DataFrame>? = null,
)
