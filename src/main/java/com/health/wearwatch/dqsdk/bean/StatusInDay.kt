package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description 按天的睡眠状态
 */
data class StatusInDay(
    /**
     * 入睡时间
     */
    @SerializedName("fallAsleepTime")
    val fallAsleepTime: Long?,
    /**
     * 上床时间
     */
    @SerializedName("goBedTime")
    val goBedTime: Long?,
    /**
     * 睡眠效率
     */
    @SerializedName("sleepEfficiency")
    val sleepEfficiency: Int?,
    /**
     * 睡眠评分
     */
    @SerializedName("sleepScore")
    val sleepScore: Int?,
    /**
     * 醒来时间
     */
    @SerializedName("wakeUpTime")
    val wakeUpTime: Long?
)
