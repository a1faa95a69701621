/*
 * Orders timestamped SpO2 readings by `timestampSec`, oldest first.
 */
package com.health.wearwatch.ui.main.viewmodel

class Spo2ProgressTimestampAscComparator : Comparator<Spo2WithTimestamp> {
    override fun compare(p0: Spo2WithTimestamp, p1: Spo2WithTimestamp): Int {
        return compareValues(p0.timestampSec, p1.timestampSec)
    }
}
