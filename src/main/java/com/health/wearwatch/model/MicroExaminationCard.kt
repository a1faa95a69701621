/*
 * Micro-examination card holding date, display flag and value text.
 */
package com.health.wearwatch.model

data class MicroExaminationCard(
    val date: String,
    val isShow: Boolean,
    val value: String
)
