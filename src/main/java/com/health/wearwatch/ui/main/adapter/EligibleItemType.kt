/*
 * One row: either a loading marker or an activity, with a status that defaults to UNDERWAY.
 */
package com.health.wearwatch.ui.main.adapter

import com.health.wearwatch.model.AvailableActivity

data class EligibleItemType(
    val content: AvailableActivity? = null,
    val isLoading: Boolean = false,
    val status: EligibleItemStatus = EligibleItemStatus.UNDERWAY
)
