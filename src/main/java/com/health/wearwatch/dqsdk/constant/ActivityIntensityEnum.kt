/*
 * Intensity codes rising from UNKNOWN 0 through LOW, MEDIUM to HIGH 3.
 */
package com.health.wearwatch.dqsdk.constant

/**
 * Movement intensity
 */
enum class ActivityIntensityEnum(val intensity: Int) {
    UNKNOWN(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3),
}
