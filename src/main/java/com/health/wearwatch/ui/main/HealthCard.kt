/*
 * Holds one health card's texts, drawable ids, data state, optional data and view type.
 */
package com.health.wearwatch.ui.main

data class HealthCard(
    val id: String,
    var title: String,
    var description: String,
    var backgroundResId: Int,
    var noDataIconResId: Int,
    var iconResId: Int,
    var hasData: Boolean = false,
    var data: HealthData? = null,
    var viewType: Int = 0,
)
