/*
 * Bundles an optional latest integer reading and its date with a float array.
 */
package com.health.wearwatch.ui.main.viewmodel

data class SportHrResult(val latestValue: Int?, val latestDate: String?, val recentHourArray: FloatArray)
