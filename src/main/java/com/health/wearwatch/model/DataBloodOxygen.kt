/*
 * Pairs one integer bloodOxygen reading with its startTime string; BloodOxygenCard holds lists of
 * these.
 */
package com.health.wearwatch.model

data class DataBloodOxygen(
    val bloodOxygen: Int,
    val startTime: String
)
