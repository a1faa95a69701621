/*
 * Orders ECG packages by start time, oldest first.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.dqsdk.bean.EcgDataPkg

class LatestEcgSummaryComparator :Comparator<EcgDataPkg>{
    override fun compare(o1: EcgDataPkg, o2: EcgDataPkg): Int {
        // A null `ecgStartTime` throws `NullPointerException` and stops the sort.
        return compareValues(o1.ecgStartTime!!, o2.ecgStartTime!!)
    }
}
