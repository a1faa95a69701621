/*
 * Holds an error code with lists of ErrCodeArr, StatusInDayArr and StatusInMinuteArr entries.
 */
package com.health.wearwatch.model

data class SleepData(
    val errCode: Int,
    val errCodeArr: List<ErrCodeArr>,
    val statusInDayArr: List<StatusInDayArr>,
    val statusInMinuteArr: List<StatusInMinuteArr>
)
