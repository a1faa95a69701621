/*
 * Gson maps code, funcName and a nested HealthDataValue from JSON; absent keys stay null.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class HealthDataBean(
    @SerializedName("code")
    val code: Int? = null,  
    @SerializedName("funcName")
    val funcName: String? = null,  
    @SerializedName("value")
    val value: HealthDataValue? = null,
)
