/*
 * Pairs a finished or unfinished state with its lowercase string form.
 */
package com.health.wearwatch.dqsdk.constant

enum class FunNameEnum(val state: String) {
    UNFINISHED("unfinished"),
    FINISHED("finished")
}
