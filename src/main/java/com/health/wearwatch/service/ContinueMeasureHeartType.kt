/*
 * Lists the heart-rate continuous-measurement modes by numeric code; fromCode returns null for any
 * code not listed.
 */
package com.health.wearwatch.service

/**
 * 心率连续测量模式
 */
enum class ContinueMeasureHeartType(val code: Int, val description: String) {
    SWITCH_OFF(0, "关闭"),
    SWITCH_ON_AUTO(1, "智能"),
    SWITCH_ON_CONTINUE(2, "实时");

    companion object {
        fun fromCode(code: Int): ContinueMeasureHeartType? {
            return values().find { it.code == code }
        }
    }
}
