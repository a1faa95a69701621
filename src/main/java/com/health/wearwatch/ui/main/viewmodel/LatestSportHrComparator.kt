/*
 * Orders sport heart-rate points by start time, oldest first.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.dqsdk.bean.DataPoint

class LatestSportHrComparator : Comparator<DataPoint>{
    override fun compare(o1: DataPoint, o2: DataPoint): Int {
        // A null start time ranks before any value under `compareValues`.
        return compareValues(o1.dataPointStartTime,o2.dataPointStartTime)
    }
}
