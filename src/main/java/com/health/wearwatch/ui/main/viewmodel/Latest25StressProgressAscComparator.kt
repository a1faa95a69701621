/*
 * Sorts stress records oldest first, ranking each by the seconds value that
 * `HealthDataProcessor.parseStressTime` derives from its `startTime` string.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.model.DataStress
import java.text.SimpleDateFormat

/**
 * Both formats are passed to every parse call and reused across all comparisons.
 */
class Latest25StressProgressAscComparator(
    private val dateFormatWithSeconds: SimpleDateFormat,
    private val dateFormatWithoutSeconds: SimpleDateFormat
) : Comparator<DataStress> {
    override fun compare(o1: DataStress, o2: DataStress): Int {
        val timeStr1 = o1.startTime
        val timeStr2 = o2.startTime
        // Parsing happens inside each comparison, so one sort parses the same string many times.
        val timestampSec1 = HealthDataProcessor.parseStressTime(dateFormatWithSeconds, dateFormatWithoutSeconds, timeStr1)
        val timestampSec2 = HealthDataProcessor.parseStressTime(dateFormatWithSeconds, dateFormatWithoutSeconds, timeStr2)
        return compareValues(timestampSec1, timestampSec2)
    }
}
