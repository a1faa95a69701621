/*
 * Wraps the automatic screen-lighting setting as a single integer value.
 */
package com.health.wearwatch.model

data class AutoLightScreenSwitch(
    val autoLightScreenSwitch: Int
)
