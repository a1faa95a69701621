/*
 * Holds the outcome of one health data query as a mutable record: a success flag, an optional
 * error, the sync type, a status per data type, and one nullable slot for each kind of health
 * result.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.BloodPressureResult
import com.health.wearwatch.dqsdk.bean.CoreSleepBreatheStopResult
import com.health.wearwatch.dqsdk.bean.CoreSleepResult
import com.health.wearwatch.dqsdk.bean.ECGResult
import com.health.wearwatch.dqsdk.bean.HRVResult
import com.health.wearwatch.dqsdk.bean.HealthCheckResult
import com.health.wearwatch.dqsdk.bean.HealthDataBean
import com.health.wearwatch.dqsdk.bean.PressDataResult
import com.health.wearwatch.dqsdk.bean.PulseWaveDataResult
import com.health.wearwatch.dqsdk.bean.TemperatureResult

/**
 * Every property is a var that defaults to false or null, so an instance can be built empty and
 * filled in step by step, and readers must treat each null slot as absent.
 */
data class HealthQueryResult(
    var success: Boolean = false,
    var error: Throwable? = null,
    var syncType: SyncType? = null,
    var queryResults: Map<DataType, QueryStatus>? = null,
    var normalData: HealthDataBean? = null,
    var sleepData: CoreSleepResult? = null,
    var pressureList: List<PressDataResult>? = null,
    var bloodPressureList: List<BloodPressureResult>? = null,
    var temperatureResult: TemperatureResult? = null,
    var healthCheckResult: HealthCheckResult? = null,
    var ecgResult: ECGResult? = null,
    var hrvList: List<HRVResult>? = null,
    var sleepBreatheStopResult: CoreSleepBreatheStopResult? = null,
    var pulseWaveResult: PulseWaveDataResult? = null,
)
