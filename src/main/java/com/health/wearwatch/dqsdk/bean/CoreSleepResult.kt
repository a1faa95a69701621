/*
 * Holds a sleep analysis result: one error code plus nullable lists of error codes, daily statuses
 * and per-minute statuses.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class CoreSleepResult(
    @SerializedName("errCode")
    val errCode: Int? = null,
    @SerializedName("errCodeArr")
    val errCodeArr: List<ErrCodeArr>? = null,
    @SerializedName("statusInDayArr")
    val statusInDayArr: List<StatusInDayArr>? = null,
    @SerializedName("statusInMinuteArr")
    val statusInMinuteArr: List<StatusInMinuteArr>? = null
)
