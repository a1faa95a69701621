package com.health.wearwatch.model

/**
 * Request body carrying only the user id.
 */
data class UserIdModel(
    val userId: String
)
