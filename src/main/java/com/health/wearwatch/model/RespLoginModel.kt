/*
 * Carries a token and a userId, both declared as non-null String.
 */
package com.health.wearwatch.model

data class RespLoginModel(
    val token: String,
    val userId: String
)
