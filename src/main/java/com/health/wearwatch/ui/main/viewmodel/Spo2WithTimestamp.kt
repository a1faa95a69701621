/*
 * Blood-oxygen reading with a seconds timestamp, sorted by the SpO2 timestamp comparators.
 */
package com.health.wearwatch.ui.main.viewmodel

data class Spo2WithTimestamp(
    val bloodOxygen: Int,       // 血氧值
    val timestampSec: Long      // 已经是秒级精度的时间戳
)
