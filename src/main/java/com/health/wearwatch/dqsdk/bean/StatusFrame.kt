/*
 * Pairs a status frame timestamp with its StatusPoint list; both nullable, with no defaults.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class StatusFrame(
    @SerializedName("status_frame_time_stamp")
    val statusFrameTimeStamp: Long?,
    @SerializedName("status_point_list")
    val statusPointList: List<StatusPoint>?,
)
