/*
 * Same two strings as UnbindeviceModel, but userId is declared first, so destructuring order
 * differs.
 */
package com.health.wearwatch.model

data class UserIdDeviceModel(
    val userId: String,
    val deviceMac: String
)
