package com.health.wearwatch.model

/**
 * One entry of the watch SDK's device list; deviceConnectState 2 means connected.
 */
data class DeviceInfoData(
    val deviceName: String,
    val deviceMac: String,
    val deviceSn: String,
    val productType: String,
    val deviceConnectState: Int
)
