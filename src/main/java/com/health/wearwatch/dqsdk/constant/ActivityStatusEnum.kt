/*
 * Activity status codes; values are not contiguous, so look up by status, not ordinal.
 */
package com.health.wearwatch.dqsdk.constant

/**
 * sports status
 */
enum class ActivityStatusEnum(val status: Int) {
    UNKNOWN(0),
    WALKING(1),
    RUNNING(2),
    CLIMBING(3),
    CYCLING(4),
    STANDING(5),
    LIGHT_SLEEP(6),
    DEEP_SLEEP(7),
    AWAKE(8),
    SWIMMING(9),
    BASKETBALL(12),
}
