/*
 * Orders pressure results newest first by `endTime`, for example 300 before 200 before 100.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.dqsdk.bean.PressDataResult

// 最新25压力事件排序器
class Latest25PressureProgressComparator : Comparator<PressDataResult> {
    /**
     * Swapping the arguments reverses the natural order; if `endTime` is null, `compareValues`
     * ranks it lowest, so it ends up last.
     */
    override fun compare(o1: PressDataResult, o2: PressDataResult): Int {
        // 按结束时间倒序排列（最新在前）
        return compareValues(o2.endTime, o1.endTime)
    }
}
