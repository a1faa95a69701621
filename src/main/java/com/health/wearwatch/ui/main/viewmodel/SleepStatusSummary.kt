package com.health.wearwatch.ui.main.viewmodel

/**
 * Equality and hashCode use array identity for totalMinutes and proportions.
 */
data class SleepStatusSummary(
    val totalMinutes: IntArray,   // 각 구간별 누적 시간(분)
    val proportions: FloatArray,  // 전체 대비 해당 구간의 비율(0.0~1.0)
    val sleepWindowMinutes: Int   // 취침~기상까지 총 시간(분)
)
