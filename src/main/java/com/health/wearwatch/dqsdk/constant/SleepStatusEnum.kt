/*
 * Sleep stage codes; here UNKNOWN is 6, not 0 as elsewhere.
 */
package com.health.wearwatch.dqsdk.constant

/**
 * sleeping state
 */
enum class SleepStatusEnum(val status: Int) {
    LIGHT_SLEEP(1),
    FAST_WAKEUP(2),
    DEEP_SLEEP(3),
    AWAKE(4),
    SPORE_SLEEP(5),
    UNKNOWN(6),
}
