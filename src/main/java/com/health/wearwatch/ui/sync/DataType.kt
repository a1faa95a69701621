/*
 * Lists the data categories that get synced, each with a display name and two key strings: one
 * named for a sync time and one named for a first sync. The second ten entries repeat the first
 * ten with an sw suffix, giving each category a separate pair of keys for that variant.
 */
package com.health.wearwatch.ui.sync

// 数据类型枚举
enum class DataType(val displayName: String, val syncTimeKey: String, val firstSyncKey: String) {
    NORMAL("常规数据", "sync_time_normal", "first_sync_normal"),
    SLEEP("睡眠数据", "sync_time_sleep", "first_sync_sleep"),
    PRESSURE("压力数据", "sync_time_pressure", "first_sync_pressure"),
    BLOOD_PRESSURE("血压数据", "sync_time_blood_pressure", "first_sync_blood_pressure"),
    TEMPERATURE("体温数据", "sync_time_temperature", "first_sync_temperature"),
    HEALTH_CHECK("健康微体检", "sync_time_health_check", "first_sync_health_check"),
    ECG("心电图数据", "sync_time_ecg", "first_sync_ecg"),
    HRV("HRV数据", "sync_time_hrv", "first_sync_hrv"),
    SLEEP_BREATHE("睡眠呼吸暂停", "sync_time_sleep_breathe", "first_sync_sleep_breathe"),
    PULSE_WAVE("脉搏波心律失常", "sync_time_pulse_wave", "first_sync_pulse_wave"),
    /**
     * From here on, every key ends in _sw, so no key string is shared with the entries above it.
     */
    NORMALSW("常规数据-sw", "sync_time_normal_sw", "first_sync_normal_sw"),
    SLEEPSW("睡眠数据-sw", "sync_time_sleep_sw", "first_sync_sleep_sw"),
    PRESSURESW("压力数据-sw", "sync_time_pressure_sw", "first_sync_pressure_sw"),
    BLOOD_PRESSURESW("血压数据-sw", "sync_time_blood_pressure_sw", "first_sync_blood_pressure_sw"),
    TEMPERATURESW("体温数据-sw", "sync_time_temperature_sw", "first_sync_temperature_sw"),
    HEALTH_CHECKSW("健康微体检-sw", "sync_time_health_check_sw", "first_sync_health_check_sw"),
    ECGSW("心电图数据-sw", "sync_time_ecg_sw", "first_sync_ecg_sw"),
    /**
     * This display name equals HRV's, so only the two key strings tell HRV and HRVSW apart.
     */
    HRVSW("HRV数据", "sync_time_hrv_sw", "first_sync_hrv_sw"),
    SLEEP_BREATHESW("睡眠呼吸暂停-sw", "sync_time_sleep_breathe_sw", "first_sync_sleep_breathe_sw"),
    PULSE_WAVESW("脉搏波心律失常-sw", "sync_time_pulse_wave_sw", "first_sync_pulse_wave_sw")
}
