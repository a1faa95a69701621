/*
 * Holds one breathing-stop entry from sleep data: generation time, measured AHI and risk level.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

/**
 * measure_ahi is typed Number, so both integer and decimal JSON values fit.
 */
data class CoreSleepBreatheStopItem(
    @SerializedName("generate_time")
    val generateTime: Long? = null,
    @SerializedName("measure_ahi")
    val measureAhi: Number? = null,
    @SerializedName("risk_level")
    val riskLevel: Int? = null
)
