package com.health.wearwatch.service

/**
 * SDK operation result codes
 */
enum class ServiceResultCode(val code: Int) {
    /** Operation succeeded */
    SUCCESS(0),

    /** Unknown error */
    ERROR_UNKNOWN(-1);

    companion object {
        fun fromCode(code: Int): ServiceResultCode {
            // Unmatched codes, such as 5, map to ERROR_UNKNOWN rather than throwing.
            return entries.firstOrNull { it.code == code } ?: ERROR_UNKNOWN
        }
    }
}
