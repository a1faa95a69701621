/*
 * Holds one data point parsed from JSON with Gson, which maps each snake_case key to its property;
 * all fields default to null, so a missing key stays null.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class DataPoint(
    @SerializedName("data_point_duration")
    val dataPointDuration: Long? = null,
    @SerializedName("data_point_intentsive")
    val dataPointIntentsive: Int? = null,
    @SerializedName("data_point_start_time")
    val dataPointStartTime: Long? = null,
    @SerializedName("data_point_type")
    val dataPointType: Int? = null,
    @SerializedName("data_point_value")
    val dataPointValue: Int? = null
)
