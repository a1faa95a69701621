/*
 * Orders heart-rate readings newest first by swapping the operands, for example 200 then 100.
 */
package com.health.wearwatch.ui.main.viewmodel

class LatestSportHrTimestampDescComparator : Comparator<HrWithTimestamp> {
    override fun compare(p0: HrWithTimestamp, p1: HrWithTimestamp): Int {
        return compareValues(p1.timestampSec, p0.timestampSec)
    }
}
