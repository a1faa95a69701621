/*
 * Orders health-check records newest first by `generateTime`; the operands are swapped to reverse
 * the order.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.dqsdk.bean.HealthCheckData

class LatestSuccessNumComparator :Comparator<HealthCheckData>{
    override fun compare(o1: HealthCheckData, o2: HealthCheckData): Int {
        return compareValues(o2.generateTime,o1.generateTime)
    }
}
