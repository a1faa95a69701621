/*
 * Marks whether a data query succeeded or failed.
 */
package com.health.wearwatch.ui.sync

/**
 * 数据查询状态
 */
enum class QueryStatus {
    SUCCESS,
    FAILED
}
