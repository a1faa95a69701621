/*
 * Gson fills one record of summary values and the "points" sample list from JSON.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field may be null if its key was absent or null, the points list included.
 */
data class SyncECG(

    @SerializedName("arrhyType") val arrhyType: Long?,
    @SerializedName("avgRate") val avgRate: Int?,
    @SerializedName("pointsCount") val pointsCount: Int?,
    @SerializedName("userSymptom") val userSymptom: Long?,
    @SerializedName("startTime") val startTime: Long?,
    @SerializedName("endTime") val endTime: Long?,
    @SerializedName("points") val points: List<Float>?
)
