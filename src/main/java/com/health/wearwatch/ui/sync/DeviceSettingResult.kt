package com.health.wearwatch.ui.sync

/**
 * 设置结果数据类
 */
data class DeviceSettingResult(
    var success: Boolean = false,
    var settingResults: Map<String, Boolean> = emptyMap(),
    var totalCount: Int = 0,
    var successCount: Int = 0,
    var error: Throwable? = null
)
