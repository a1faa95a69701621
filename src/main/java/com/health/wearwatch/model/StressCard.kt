/*
 * Groups a list of stress entries with a date, display flag and value text.
 */
package com.health.wearwatch.model

data class StressCard(
    val dataList: List<DataStress>,
    val date: String,
    val isShow: Boolean,
    val value: String
)
