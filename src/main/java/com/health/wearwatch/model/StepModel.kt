/*
 * Carries a user id and a date string, both required and non-null.
 */
package com.health.wearwatch.model

data class StepModel(
    val userId: String,
    val date: String
)
