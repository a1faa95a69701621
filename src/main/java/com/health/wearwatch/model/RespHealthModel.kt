/*
 * Wraps one HealthIndexData, which JSON mapping reads from the healthIndexData key.
 */
package com.health.wearwatch.model

data class RespHealthModel(
    val healthIndexData: HealthIndexData
)
