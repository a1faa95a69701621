/*
 * Immutable holder; its generated equals compares heartRateArray by reference, not contents.
 */
package com.health.wearwatch.ui.main.viewmodel

data class LatestEcgResult(
    val latestDate: String,
    val latestHeartRate: Int,
    val heartRateArray: FloatArray
)
