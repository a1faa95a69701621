/*
 * Orders SpO2 points oldest first by start time.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.dqsdk.bean.DataPoint

class Spo2ListSortedByTimeComparator :Comparator<DataPoint> {
    override fun compare(d1: DataPoint, d2: DataPoint): Int {
        // A null start time counts as 0, so points with a missing time sort ahead of all timed
        // points.
        return compareValues(d1.dataPointStartTime?:0L, d2.dataPointStartTime?:0L)
    }
}
