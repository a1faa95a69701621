/*
 * Orders SpO2 progress points oldest first by start time.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.dqsdk.bean.DataPoint

// 自定义比较器
class Spo2ProgressDataAscComparator : Comparator<DataPoint>{
    override fun compare(p0: DataPoint, p1: DataPoint): Int {

        // A null time becomes 0, so with times null, 50 and 20 the order is null, 20, 50.
        return compareValues(p0.dataPointStartTime?:0L,p1.dataPointStartTime?:0L)
    }
}
