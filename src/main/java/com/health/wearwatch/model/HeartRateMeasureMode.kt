/*
 * Heart rate measuring modes, each with an integer code, plus a helper mapping a code to status
 * text.
 */
package com.health.wearwatch.model

enum class HeartRateMeasureMode(val code: Int) {
    CLOSED(0), OPENED_1(1), OPENED_2(2);

    companion object {
        /**
         * Compares mode by equality against the Int codes, so 0 gives the closed text and 1 or 2
         * the opened text; any other value, including an enum constant itself, gives the
         * unknown-mode text.
         */
        fun <T> mapModeToText(mode: T): String {
            return when (mode) {
                CLOSED.code -> "已关闭"
                OPENED_1.code, OPENED_2.code -> "已开启"
                else -> "未知模式"
            }
        }
    }
}
