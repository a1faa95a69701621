/*
 * Holds one ECG segment parsed from JSON: float samples, time bounds, and arrhythmia, symptom and
 * version fields, each null when its key is missing.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class EcgDataPkg(
    @SerializedName("ecg_arrhy_avg_rate")
    val ecgArrhyAvgRate: Int? = null,
    @SerializedName("ecg_arrhy_type")
    val ecgArrhyType: Long? = null,
    @SerializedName("ecg_data_points")
    val ecgDataPoints: List<Float>? = null,
    @SerializedName("ecg_data_points_count")
    val ecgDataPointsCount: Int? = null,
    @SerializedName("ecg_end_time")
    val ecgEndTime: Long? = null,
    @SerializedName("ecg_start_time")
    val ecgStartTime: Long? = null,
    @SerializedName("ecg_user_symptom")
    val ecgUserSymptom: Long? = null,
    @SerializedName("ecg_version")
    val ecgVersion: String? = null
)
