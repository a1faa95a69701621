/*
 * Holds a date, an isShow flag, an integer status and a string value, all non-null.
 */
package com.health.wearwatch.model

data class BloodPressureCard(
    val date: String,
    val isShow: Boolean,
    val status: Int,
    val value: String
)
