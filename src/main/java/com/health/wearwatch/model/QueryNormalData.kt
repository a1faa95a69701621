/*
 * Holds a numeric code and function name alongside a Value payload.
 */
package com.health.wearwatch.model

data class QueryNormalData(
    val code: Int,
    val funcName: String,
    val value: Value
)
