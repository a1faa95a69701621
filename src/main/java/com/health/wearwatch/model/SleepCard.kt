/*
 * Pairs a list of DataSleep entries with a date, an isShow flag and a value string.
 */
package com.health.wearwatch.model

data class SleepCard(
    val dataList: List<DataSleep>,
    val date: String,
    val isShow: Boolean,
    val value: String
)
