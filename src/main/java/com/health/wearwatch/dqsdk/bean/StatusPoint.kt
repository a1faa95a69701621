package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description 状态点
 */
data class StatusPoint(
    /**
     * 状态点时长
     */
    @SerializedName("status_point_duration")
    val statusPointDuration: Long?,
    /**
     * 状态点结束时间戳
     */
    @SerializedName("status_point_end_time")
    val statusPointEndTime: Long?,
    /**
     * 状态点起始时间戳
     */
    @SerializedName("status_point_start_time")
    val statusPointStartTime: Long?,
    /**
     * 状态点类型
     */
    @SerializedName("status_point_type")
    val statusPointType: Int?
)
