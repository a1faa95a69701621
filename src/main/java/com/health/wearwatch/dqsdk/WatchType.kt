/*
 * Lists the watch models, each with an integer code and a display name.
 */
package com.health.wearwatch.dqsdk

enum class WatchType(val rawValue: Int, val displayName: String) {
    WATCH_FIT3(1, "Fit3 手表"),
    WATCH_D2(2, "D20 手表"),
    SB_HA580(3, "HA580 手环"),
}
