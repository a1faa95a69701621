/*
 * Holds a Gson-parsed health check reply with code, count, index and HealthCheckData records read
 * from the capitalized "HealthCheckDatas" key.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class HealthCheckResult(
    @SerializedName("code")
    val code: Int? = null,  
    @SerializedName("count")
    val count: Int? = null,  
    @SerializedName("HealthCheckDatas")
    val healthCheckDatas: List<HealthCheckData>? = null,
    @SerializedName("index")
    val index: Int? = null,  
)
