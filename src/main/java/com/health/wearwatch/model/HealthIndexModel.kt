/*
 * Turns a blood oxygen card's readings into a ProgressData built from two parallel arrays, one
 * entry per dataList item in the same order.
 */
package com.health.wearwatch.model

fun BloodOxygenCard.toProgressData(): ProgressData {
    return ProgressData(
        dataList
            .map { it.bloodOxygen.toFloat() / 100 }
            .toFloatArray(),
        dataList
            .map {
                // A reading of 94 or less takes the first color and 95 to 98 the second; 99, 100
                // or above take the third.
                when (it.bloodOxygen) {
                    in 0..94 -> "#56E312"
                    in 95..98 -> "#FEAD13"
                    else -> "#2CB5E9"
                }
            }
            .toTypedArray()
    )
}
