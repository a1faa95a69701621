/*
 * Holds one day's sleep summary read from JSON by Gson, with each property bound to the key named
 * in its SerializedName annotation. It covers bed, sleep and wake times, the period's start and
 * end, scores, efficiency, latency and snoring.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so any key missing from the JSON leaves that
 * property null, and callers must null-check before use.
 */
data class StatusInDayArr(
    /**
     * 深睡片段数
     */
    @SerializedName("deepSleepPartCnt")
    val deepSleepPartCnt: Int? = null,
    /**
     * 结束时间
     */
    @SerializedName("endTime")
    val endTime: Long? = null,
    /**
     * 入睡时间
     */
    @SerializedName("fallAsleepTime")
    val fallAsleepTime: Long? = null,
    /**
     * 上床时间
     */
    @SerializedName("goBedTime")
    val goBedTime: Long? = null,
    /**
     * 睡眠效率
     */
    @SerializedName("sleepEfficiency")
    val sleepEfficiency: Int? = null,
    /**
     * 入睡时长
     */
    @SerializedName("sleepLatency")
    val sleepLatency: Int? = null,
    /**
     * 睡眠评分
     */
    @SerializedName("sleepScore")
    val sleepScore: Int? = null,
    /**
     * 原始睡眠评分
     */
    @SerializedName("sleepScoreOrign")
    val sleepScoreOrign: Int? = null,
    /**
     * 打呼噜频次
     */
    @SerializedName("snoreFreq")
    val snoreFreq: Int? = null,
    /**
     * 开始时间
     */
    @SerializedName("startTime")
    val startTime: Long? = null,
    /**
     * 有效数据
     */
    @SerializedName("validData")
    val validData: Double? = null,
    /**
     * 醒来时间
     */
    @SerializedName("wakeUpTime")
    val wakeUpTime: Long? = null
)
