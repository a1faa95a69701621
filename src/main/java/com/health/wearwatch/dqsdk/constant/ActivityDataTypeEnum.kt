package com.health.wearwatch.dqsdk.constant

/**
 * Activity data type
 */
enum class ActivityDataTypeEnum(val type: Int) {
    /**
     * Type codes are explicit, so reordering entries keeps their values.
     */
    STEP(1),//Step count
    CALORIE(2),//Calories
    DISTANCE(3),//distance
    DURATION(4),//Activity duration
    HEIGHT(5),//height
    REST_HEART_RATE(6),//Resting heart rate
    ACTIVITY_HEART_RATE(7),//Heart rate during exercise
    SPO2(8),
}
