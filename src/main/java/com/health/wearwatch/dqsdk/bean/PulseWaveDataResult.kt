/*
 * Wraps the PulseWaveItem list that Gson reads from the "data_list" JSON key.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class PulseWaveDataResult(
    @SerializedName("data_list")
    val dataList: List<PulseWaveItem>? = null,
)
