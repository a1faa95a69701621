/*
 * Gson-mapped ECG record holding arrhyType, average rate, user symptom, start and end times, and
 * the list of points alongside its pointsCount.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class EcgData(
    @SerializedName("arrhyType")val arrhyType: Int?,
    @SerializedName("avgRate")val avgRate: Int?,
    @SerializedName("pointsCount") val pointsCount: Int?,
    @SerializedName("userSymptom") val userSymptom: Int?,
    @SerializedName("startTime") val startTime: Int?,
    @SerializedName("endTime") val endTime: Int?,
    @SerializedName("points") val points: List<Int?>?
)
