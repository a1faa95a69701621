/*
 * Carries a single phone number as an immutable value object.
 */
package com.health.wearwatch.model

data class SendSmsModel(
    val phone: String
)
