package com.health.wearwatch.ui.main.viewmodel

/**
 * Point-type codes numbered 1 through 8; no code uses zero.
 */
object HealthPointType {
    const val STEP = 1       // 步数
    const val CALORIE = 2    // 卡路里
    const val DISTANCE = 3   // 距离
    const val DURATION = 4   // 时长
    const val ALTITUDE = 5   // 海拔
    const val REST_HR = 6    // 静息心率
    const val SPORT_HR = 7   // 运动心率
    const val SPO2 = 8       // 血氧
}
