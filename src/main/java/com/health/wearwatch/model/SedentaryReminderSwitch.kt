/*
 * Holds the reminder switch state as an Int, not a Boolean.
 */
package com.health.wearwatch.model

data class SedentaryReminderSwitch(
    val sedentaryReminderSwitch: Int
)
