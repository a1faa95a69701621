/*
 * Bundles a list of DataBloodOxygen readings with a date string, an isShow flag and a string
 * value.
 */
package com.health.wearwatch.model

data class BloodOxygenCard(
    val dataList: List<DataBloodOxygen>,
    val date: String,
    val isShow: Boolean,
    val value: String
)
