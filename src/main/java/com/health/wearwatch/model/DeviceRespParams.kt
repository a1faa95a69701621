/*
 * Per-user set of on/off switches for features such as blood oxygen, sleep and sedentary.
 */
package com.health.wearwatch.model

data class DeviceRespParams(
    val bloodOxygenOption: Boolean,
    val breatheOption: Boolean,
    val continuousHeartRateOption: Boolean,
    val pressureOption: Boolean,
    val screenOption: Boolean,
    val sedentaryOption: Boolean,
    val sleepOption: Boolean,
    val userId: String
)
