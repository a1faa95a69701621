package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description 睡眠到分钟状态
 */
data class StatusInMinuteArr(
    /**
     * 结束时间
     */
    @SerializedName("endTime")
    val endTime: Long? = null,
    /**
     * 开始时间
     */
    @SerializedName("startTime")
    val startTime: Long? = null,
    /**
     * 状态
     */
    @SerializedName("status")
    val status: String? = null
)
