package com.health.wearwatch.ui.main.viewmodel

/**
 * Newest first; equal timestamps return 0, leaving their order to the sort.
 */
class Spo2ProgressTimestampDescComparator : Comparator<Spo2WithTimestamp> {
    override fun compare(p0: Spo2WithTimestamp, p1: Spo2WithTimestamp): Int {
        // 降序排序：p1 (time2) 在 p0 (time1) 之前
        return compareValues(p1.timestampSec, p0.timestampSec)
    }
}
