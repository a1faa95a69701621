/*
 * Gson fills this from JSON holding a code, a function name and a nested active-time value.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class ActiveTimeResult(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("funcName")
    val funcName: String?,
    @SerializedName("value")
    val value: ActiveTimeValue?,
)
