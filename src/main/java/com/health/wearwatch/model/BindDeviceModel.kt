/*
 * Immutable record of a device's identifiers plus a user id, all non-null strings.
 */
package com.health.wearwatch.model

data class BindDeviceModel(
     val deviceMac: String,
     val deviceModel: String,
     val deviceName: String,
     val deviceSn: String,
     val deviceType: String,
     val userId: String
)
