/*
 * Pairs an rri_value with its rri_sqi, both stored as Int.
 */
package com.health.wearwatch.model

data class Rri(
    val rri_sqi: Int,
    val rri_value: Int
)
