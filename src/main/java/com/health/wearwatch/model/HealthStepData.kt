/*
 * Holds steps taken so far alongside the step goal.
 */
package com.health.wearwatch.model

data class HealthStepData(
    val currentStep: Int,
    val stepTarget: Int
)
