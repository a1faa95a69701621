package com.health.wearwatch.ui.sync

/**
 * 同步类型枚举
 */
enum class SyncType {
    /**
     * FIRST and FULL both query the last seven days.
     */
    FIRST,      // 首次同步
    FULL,       // 完整同步
    INCREMENTAL // 增量同步
}
