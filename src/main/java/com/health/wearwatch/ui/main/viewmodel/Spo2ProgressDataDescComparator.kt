/*
 * Orders SpO2 progress points newest first; a null time counts as 0, so it goes last.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.dqsdk.bean.DataPoint

class Spo2ProgressDataDescComparator : Comparator<DataPoint>{
    override fun compare(p0: DataPoint, p1: DataPoint): Int {

        return compareValues(p1.dataPointStartTime?:0L,p0.dataPointStartTime?:0L)
    }
}
