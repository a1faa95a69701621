/*
 * Carries a single non-null spo2 reading as an Int.
 */
package com.health.wearwatch.dqsdk.bean

data class SpO2Result(
    val spo2: Int,
)
