package com.health.wearwatch.ui.main.adapter

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Turns yyyy-MM-dd text into MM/dd. Text that cannot be parsed is returned unchanged.
 */
fun String.toMMdd(): String {
    return try {
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val outputFormatter = DateTimeFormatter.ofPattern("MM/dd")
        val date = LocalDate.parse(this, inputFormatter)
        date.format(outputFormatter)
    } catch (e: Exception) {
        this
    }
}
