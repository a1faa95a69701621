/*
 * Wraps the list of breathing-stop entries found under data_list.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class CoreSleepBreatheStopResult(
    @SerializedName("data_list")
    val dataList: List<CoreSleepBreatheStopItem>? = null
)
