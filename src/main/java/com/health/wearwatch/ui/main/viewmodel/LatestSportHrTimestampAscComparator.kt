/*
 * Orders heart-rate readings by `timestampSec`, oldest first, for example 100 then 200.
 */
package com.health.wearwatch.ui.main.viewmodel

class LatestSportHrTimestampAscComparator : Comparator<HrWithTimestamp> {
    override fun compare(p0: HrWithTimestamp, p1: HrWithTimestamp): Int {
        return compareValues(p0.timestampSec, p1.timestampSec)
    }
}
