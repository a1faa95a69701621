/*
 * Holds a single smsCode, declared as a non-null String.
 */
package com.health.wearwatch.model

data class RespSmsModel(
    val smsCode: String
)
