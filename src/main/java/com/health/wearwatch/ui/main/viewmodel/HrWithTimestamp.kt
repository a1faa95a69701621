/*
 * Heart-rate reading with a seconds timestamp; the sport-HR timestamp comparators sort on
 * `timestampSec`.
 */
package com.health.wearwatch.ui.main.viewmodel

data class HrWithTimestamp(
    val heartRate: Int,
    val timestampSec: Long,
    val startTime: String
)
