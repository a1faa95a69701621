/*
 * Groups a list of Rri entries with one shared rri_time Int.
 */
package com.health.wearwatch.model

data class RriData(
    val rri_list: List<Rri>,
    val rri_time: Int
)
