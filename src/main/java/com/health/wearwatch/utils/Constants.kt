/*
 * Holds app-wide compile-time constants in a companion object: preference key names, route path
 * strings, HTTP result codes kept as strings, and paired first-sync and sync-time keys for each
 * measurement type. Nothing here holds state or logic. Every value is a const, so callers get the
 * value inlined, and editing a key's text cuts it off from anything saved under the old text.
 */
package com.health.wearwatch.utils

class Constants {
    companion object {
        /**
         * These three values spell out their own constant names exactly.
         */
        const val defaultOpen = "defaultOpen"
        const val agreePrivacy = "agreePrivacy"
        const val personResp = "personResp"

        // 路由页面地址
        const val PATH_SDK_TEST = "/ui/SDKTestActivity"
        /**
         * Each route path is "/ui/" plus an activity-style name. They are plain strings with no
         * compile-time link to any class, so each must stay distinct and be spelled exactly.
         */
        const val PATH_LOGIN_ACTIVITY = "/ui/LoginActivity"
        const val PATH_HOME_ACTIVITY = "/ui/HomeActivity"
        const val PATH_SCAN = "/ui/ScanActivity"
        const val PATH_SETTING = "/ui/DeviceSettingActivity"
        const val PATH_MESSAGE_NOTIFICATION = "/ui/MessageNotificationActivity"
        const val PATH_HEALTH_REMIND = "/ui/HealthRemindActivity"
        const val PATH_RAISE_WRIST = "/ui/RaiseWristActivity"
        const val PATH_MONITOR_HEART_RATE = "/ui/MonitoringHeartRateActivity"
        const val PATH_UPDATE = "/ui/FirmwareUpdateActivity"
        const val PATH_DEVICE_INFO = "/ui/DeviceInfoActivity"
        const val PATH_ELIGIBLE_ACTIVITY = "/ui/EligibleActivity"
        const val PATH_PROFILE = "/ui/ProfileActivity"
        const val PATH_INVITE_ACTIVITY = "/ui/InviteActivity"

        // 上 一次设备连接的状态
        const val DEVICE_CONNECTED_STATUS = 2

        // http 请求code
        const val HTTP_CODE_200 = "200"
        /**
         * Result codes are strings, not numbers, so comparisons must be against text. "200" and
         * "0" are separate constants with different values.
         */
        const val HTTP_CODE_500 = "500"
        const val HTTP_SUCCESS = "0"

        // 首次同步的key，带 sw 后缀的用于普通测量结果
        const val FIRST_SYNC_NORMAL = "first_sync_normal"
        /**
         * Every FIRST_SYNC key here has a SYNC_TIME counterpart with the same suffix. Each plain
         * key has an _sw twin made by appending "_sw" to both name and value, so adding a
         * measurement type means adding four constants.
         */
        const val FIRST_SYNC_NORMAL_SW = "first_sync_normal_sw"
        const val FIRST_SYNC_BLOOD_PRESSURE = "first_sync_blood_pressure"
        const val FIRST_SYNC_BLOOD_PRESSURE_SW = "first_sync_blood_pressure_sw"
        const val FIRST_SYNC_PRESSURE = "first_sync_pressure"
        const val FIRST_SYNC_PRESSURE_SW = "first_sync_pressure_sw"
        const val FIRST_SYNC_TEMPERATURE = "first_sync_temperature"
        const val FIRST_SYNC_TEMPERATURE_SW = "first_sync_temperature_sw"
        const val FIRST_SYNC_SLEEP = "first_sync_sleep"
        const val FIRST_SYNC_SLEEP_SW = "first_sync_sleep_sw"
        const val FIRST_SYNC_HRV = "first_sync_hrv"
        const val FIRST_SYNC_HRV_SW = "first_sync_hrv_sw"
        const val FIRST_SYNC_ECG = "first_sync_ecg"
        const val FIRST_SYNC_ECG_SW = "first_sync_ecg_sw"
        const val FIRST_SYNC_SLEEP_BREATHE = "first_sync_sleep_breathe"
        const val FIRST_SYNC_SLEEP_BREATHE_SW = "first_sync_sleep_breathe_sw"
        const val FIRST_SYNC_PULSE_WAVE = "first_sync_pulse_wave"
        const val FIRST_SYNC_PULSE_WAVE_SW = "first_sync_pulse_wave_sw"
        const val FIRST_SYNC_HEALTH_CHECK = "first_sync_health_check"
        const val FIRST_SYNC_HEALTH_CHECK_SW = "first_sync_health_check_sw"

        // 记录时间的key
        const val SYNC_TIME_NORMAL = "sync_time_normal"
        /**
         * Holds the same ten measurement types in the same order as the FIRST_SYNC block, with the
         * value prefix "first_sync_" replaced by "sync_time_".
         */
        const val SYNC_TIME_NORMAL_SW = "sync_time_normal_sw"
        const val SYNC_TIME_BLOOD_PRESSURE = "sync_time_blood_pressure"
        const val SYNC_TIME_BLOOD_PRESSURE_SW = "sync_time_blood_pressure_sw"
        const val SYNC_TIME_PRESSURE = "sync_time_pressure"
        const val SYNC_TIME_PRESSURE_SW = "sync_time_pressure_sw"
        const val SYNC_TIME_TEMPERATURE = "sync_time_temperature"
        const val SYNC_TIME_TEMPERATURE_SW = "sync_time_temperature_sw"
        const val SYNC_TIME_SLEEP = "sync_time_sleep"
        const val SYNC_TIME_SLEEP_SW = "sync_time_sleep_sw"
        const val SYNC_TIME_HRV = "sync_time_hrv"
        const val SYNC_TIME_HRV_SW = "sync_time_hrv_sw"
        const val SYNC_TIME_ECG = "sync_time_ecg"
        const val SYNC_TIME_ECG_SW = "sync_time_ecg_sw"
        const val SYNC_TIME_SLEEP_BREATHE = "sync_time_sleep_breathe"
        const val SYNC_TIME_SLEEP_BREATHE_SW = "sync_time_sleep_breathe_sw"
        const val SYNC_TIME_PULSE_WAVE = "sync_time_pulse_wave"
        const val SYNC_TIME_PULSE_WAVE_SW = "sync_time_pulse_wave_sw"
        const val SYNC_TIME_HEALTH_CHECK = "sync_time_health_check"
        const val SYNC_TIME_HEALTH_CHECK_SW = "sync_time_health_check_sw"

        const val USER_COOKIE = "user_cookie"
        /**
         * Unlike the codes above, this is an Int, so it can be used in arithmetic without parsing.
         */
        const val MIN_CLICK_DELAY_TIME = 1000
        /**
         * A negative code kept as a string like the other HTTP codes, so it matches only the exact
         * text "-1001".
         */
        const val HTTP_AUTH_INVALID = "-1001"
        /**
         * The base address has no trailing slash, so any path appended to it must start with its
         * own "/".
         */
        const val BASE_H5_URL="https://www.health-portal.example/app-h5"
    }
}
