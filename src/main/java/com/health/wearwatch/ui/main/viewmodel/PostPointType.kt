/*
 * Integer codes for point types, numbered 1 to 9 with no gaps or duplicates.
 */
package com.health.wearwatch.ui.main.viewmodel

object PostPointType {
    const val STEP = 1
    const val CALORIE = 2
    const val DISTANCE = 3
    const val DURATION = 4
    const val ALTITUDE = 5
    const val REST_HR = 6
    const val SPORT_HR = 7
    const val SPO2 = 8
    const val EXERCISE_INTENSITY = 9
}
