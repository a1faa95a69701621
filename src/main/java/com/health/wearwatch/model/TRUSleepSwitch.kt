/*
 * Wraps a single Int switch value under the same name as its class.
 */
package com.health.wearwatch.model

data class TRUSleepSwitch(
    val TRUSleepSwitch: Int
)
