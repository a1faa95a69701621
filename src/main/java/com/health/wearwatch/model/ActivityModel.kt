/*
 * Sorts activities into status sections and hands each non-empty section, with its ItemStatus, to
 * the callback.
 */
package com.health.wearwatch.model

import com.health.wearwatch.ui.main.adapter.ItemStatus

fun ActivityListModel.groupAndAdd(addData: ( List<ActivityData>, ItemStatus) -> Unit ) {
    this.activityList
        .groupBy {
            // Codes outside 0 to 2 become OTHER, which later shows as FINISHED.
            when (it.activityStatus) {
                0 -> "NOT_STARTED"
                1 -> "UNDERWAY"
                2 -> "FINISHED"
                else -> "OTHER"
            }
        }
        .forEach { (status, items) ->
            val eliminated = items.filter {
                it.knockout
            }
            // Knocked-out entries form their own ELIMINATED section ahead of the group's status
            // section; groups come in first-appearance order.
            if (eliminated.isNotEmpty()) {
                addData(eliminated, ItemStatus.ELIMINATED)
            }

            val remaining = items.filterNot {
                it.knockout
            }
            if (remaining.isNotEmpty()) {
                addData(remaining, when (status) {
                    "NOT_STARTED" -> ItemStatus.NOT_STARTED
                    "UNDERWAY" -> ItemStatus.UNDERWAY
                    else -> ItemStatus.FINISHED
                })
            }
        }
}
