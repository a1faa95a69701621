/*
 * Single-field wrapper around one non-null integer mode value.
 */
package com.health.wearwatch.model

data class ContinueMeasureHeartRateMode(
    val continueMeasureHeartRateMode: Int,
)
