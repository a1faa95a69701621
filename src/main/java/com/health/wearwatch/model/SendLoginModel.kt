/*
 * Pairs a phone string with a code, both declared non-null.
 */
package com.health.wearwatch.model

data class SendLoginModel(
    val phone: String,
    val code: String
)
