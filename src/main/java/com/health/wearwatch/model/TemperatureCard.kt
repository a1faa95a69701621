/*
 * Immutable value holder with non-null date, show flag, integer status and string value.
 */
package com.health.wearwatch.model

data class TemperatureCard(
    val date: String,
    val isShow: Boolean,
    val status: Int,
    val value: String
)
