/*
 * One pulse wave measurement: result, time and type, each nullable, read by Gson from snake_case
 * keys.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class PulseWaveItem(
    @SerializedName("measure_result")
    val measureResult: Int ? = null,
    @SerializedName("measure_time")
    val measureTime: Long ? = null,
    @SerializedName("measure_type")
    val measureType: Int ? = null,
)
