/*
 * Bundles an isOpen flag with an option string and a user id.
 */
package com.health.wearwatch.model

data class SetParamModel(
    val isOpen: Boolean,
    val option: String,
    val userId: String
)
