package com.health.wearwatch.dqsdk.syncdata

/**
 * SyncType
 */
enum class SyncDataType(value: String) {
    /**
     * value is a plain constructor parameter, not a property, so the string cannot be read from an
     * entry.
     */
    NORMAL_HEALTH_DATA("normal_health_data"),//common health data
    SLEEP_DATA("sleep_data"),//Sleep health data
    PRESSURE_DATA("pressure_data"),//pressure data
    BP_DATA("bp_data"),//blood pressure
    TEMPERATURE_DATA("temperature_data"),//temperature
    ECG_DATA("ecg_data"),//ECG
    HRV_DATA("hrv_data"),//heart rate variability
    MICRO_EXAM_DATA("micro_exam_data"),//Micro inspection data
    SLEEP_BREATHE_PAUSE_CHECK_DATA("sleep_breathe_pause_check_data"),//Sleep breathing difficulty test
    HEART_RATE_ABNORMAL_PULSE_DATA("heart_rate_abnormal_pulse_data"),//Abnormal heart rate and pulse inspection
}
