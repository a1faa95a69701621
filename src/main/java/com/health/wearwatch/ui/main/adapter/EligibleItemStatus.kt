/*
 * The two states of an activity row, each mapped to its own layout.
 */
package com.health.wearwatch.ui.main.adapter

enum class EligibleItemStatus {
    NOT_STARTED,
    UNDERWAY,
}
