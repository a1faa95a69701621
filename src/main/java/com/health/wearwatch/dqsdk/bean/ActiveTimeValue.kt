/*
 * Wraps the list of status frames read from status_frame_list.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class ActiveTimeValue(
    @SerializedName("status_frame_list")
    val statusFrameList: List<StatusFrame>?,
)
