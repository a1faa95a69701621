/*
 * Holds one blood pressure reading as Gson reads it from JSON.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

/**
 * The data_type mapping also matches a key wrapped in curly quotation marks, through its alternate
 * name.
 */
data class BloodPressureResult(
    @SerializedName("bpi_hp")
    val bpiHp: Int? = null,
    @SerializedName("bpi_lp")
    val bpiLp: Int? = null,
    @SerializedName("bpi_pulse")
    val bpiPulse: Int? = null,
    @SerializedName("time_info")
    val timeInfo: Long? = null,
    @SerializedName(value = "data_type", alternate = ["“data_type”"])
    val dataType: Int? = null
)
