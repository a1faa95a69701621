package com.health.wearwatch.ui.main.viewmodel

/**
 * Generated equals compares both arrays by reference, not by content.
 */
data class PressureProgressData(
    val proportions: FloatArray,   // 비율 배열 (각 항목의 값)
    val hexColors: Array<String>,  // 색상 배열 (HEX String[])
    val latestDate: String,        // 최신 데이터 날짜
    val latestScore: Int,          // 최신 데이터 점수
    val stressLevel: String        // 스트레스 수준 (예: 라벨)
)
