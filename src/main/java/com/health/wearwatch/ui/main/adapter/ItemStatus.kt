/*
 * Four row states, which add FINISHED and ELIMINATED to the two in EligibleItemStatus.
 */
package com.health.wearwatch.ui.main.adapter

enum class ItemStatus {
    NOT_STARTED,
    UNDERWAY,
    FINISHED,
    ELIMINATED
}
