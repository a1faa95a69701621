/*
 * Pairs a device MAC with a user ID; equality compares both strings.
 */
package com.health.wearwatch.model

data class UnbindeviceModel(
    val deviceMac: String,
    val userId: String
)
