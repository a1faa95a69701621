/*
 * Descending twin of the ascending stress comparator; it uses the same parsing and the same two
 * formats.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.model.DataStress
import java.text.SimpleDateFormat

// 自定义比较器
class Latest25StressProgressDescComparator(
    private val dateFormatWithSeconds: SimpleDateFormat,
    private val dateFormatWithoutSeconds: SimpleDateFormat
) : Comparator<DataStress> {
    /**
     * For parsed times 100 and 200, this returns positive for (100, 200), so 200 sorts first.
     */
    override fun compare(o1: DataStress, o2: DataStress): Int {
        val timeStr1 = o1.startTime
        val timeStr2 = o2.startTime
        // If parsing yields null, `compareValues` treats it as lowest, so in this descending order
        // such a record goes last.
        val timestampSec1 = HealthDataProcessor.parseStressTime(dateFormatWithSeconds, dateFormatWithoutSeconds, timeStr1)
        val timestampSec2 = HealthDataProcessor.parseStressTime(dateFormatWithSeconds, dateFormatWithoutSeconds, timeStr2)
        // 降序排列：最新数据在前，最老数据在后
        return compareValues(timestampSec2, timestampSec1)
    }
}
