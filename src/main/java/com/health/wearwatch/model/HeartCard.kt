/*
 * Heart card holding its rate series, date, display flag and value text.
 */
package com.health.wearwatch.model

data class HeartCard(
    val dataList: List<DataHeartRate>,
    val date: String,
    val isShow: Boolean,
    val value: String
)
