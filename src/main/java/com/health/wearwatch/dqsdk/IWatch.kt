/*
 * Declares the operations a watch backend exposes: device identity and connection state, pushing
 * user info, the notification switch and whitelist, per-feature enable switches, and health-data
 * queries over a time range. Apart from the type, name, MAC and connection members, every
 * operation reports through callbacks instead of return values, so results can arrive later.
 * Switch setters take an integer status and report Boolean success. Range queries take a start and
 * end in seconds and deliver a ResultData wrapping the typed result.
 */
package com.health.wearwatch.dqsdk

import android.app.Application
import com.health.wearwatch.dqsdk.bean.ActiveTimeResult
import com.health.wearwatch.dqsdk.bean.BloodPressureResult
import com.health.wearwatch.dqsdk.bean.CoreSleepBreatheStopResult
import com.health.wearwatch.dqsdk.bean.CoreSleepResult
import com.health.wearwatch.dqsdk.bean.ECGResult
import com.health.wearwatch.dqsdk.bean.HRVResult
import com.health.wearwatch.dqsdk.bean.HealthCheckResult
import com.health.wearwatch.dqsdk.bean.HealthDataBean
import com.health.wearwatch.dqsdk.bean.PressDataResult
import com.health.wearwatch.dqsdk.bean.PulseWaveDataResult
import com.health.wearwatch.dqsdk.bean.ResultData
import com.health.wearwatch.dqsdk.bean.TemperatureResult
import com.tdtech.iwearkit.data.HiHealthUserInfoDatas

interface IWatch {
    fun getDeviceType(): Int
    fun getDeviceName(): String
    fun updateConnectedMac(deviceMac: String)
    /**
     * Unlike the other setters, this reports success with a request id and failure with an error
     * code and message, through two separate callbacks.
     */
    fun setDeviceUserInfo(app: Application, userInfo: HiHealthUserInfoDatas, onSuccess: (requestId: Int) -> Unit, onError: (errorCode: Int, errStr: String) -> Unit)
    fun isWatchConnected(): Boolean
    fun setNotificationSwitch(enable: Boolean, result: (Boolean) -> Unit)
    fun setNotificationWhiteList(packageNames: List<String>, result: (Boolean) -> Unit)
    fun queryNotificationWhiteList(result: (List<String>) -> Unit)
    /**
     * Setters here pass the status as an Int and answer with a Boolean, while the matching getters
     * answer with the Boolean state only.
     */
    fun setECGEnable(setStatus: Int, result: (Boolean) -> Unit)
    fun getECGEnable(result: (Boolean) -> Unit)
    fun queryECGData(startSecond: Long, endSecond: Long, result: (ResultData<ECGResult>) -> Unit)
    fun setPulseWaveEnable(setStatus: Int, result: (Boolean) -> Unit)
    fun queryPulseWaveData(startSecond: Long, endSecond: Long, result: (ResultData<PulseWaveDataResult>) -> Unit)
    fun setPressureAutoCheckEnable(setStatus: Int, result: (Boolean) -> Unit)
    /**
     * The pressure, blood pressure and HRV queries return lists of records, while the other range
     * queries return a single result object for the range.
     */
    fun queryPressData(startSecond: Long, endSecond: Long, result: (ResultData<List<PressDataResult>>) -> Unit)
    fun queryBloodPressureData(startSecond: Long, endSecond: Long, result: (ResultData<List<BloodPressureResult>>) -> Unit)
    fun setHRVEnable(setStatus: Int, result: (Boolean) -> Unit)
    fun queryHRVData(startSecond: Long, endSecond: Long, result: (ResultData<List<HRVResult>>) -> Unit)
    fun queryActiveTimeData(startSecond: Long, endSecond: Long, result: (ResultData<ActiveTimeResult>) -> Unit)
    fun setCoreSleepEnable(setStatus: Int, result: (Boolean) -> Unit)
    fun getCoreSleepEnable(result: (Boolean) -> Unit)
    fun setSleepBreathingPauseDetectEnable(setStatus: Int, result: (Boolean) -> Unit)
    /**
     * Needs the user's age and gender as well as the range, unlike the other queries.
     */
    fun queryCoreSleepData(startSecond: Long, endSecond: Long, age: Int, gender: Int, result: (ResultData<CoreSleepResult>) -> Unit)
    fun queryCoreSleepBreatheStopData(startSecond: Long, endSecond: Long, result: (ResultData<CoreSleepBreatheStopResult>) -> Unit)
    fun setWristUpScreenLightEnable(setStatus: Int, result: (Boolean) -> Unit)
    fun getWristUpScreenLightEnable(result: (Boolean) -> Unit)
    fun setSitReminderEnable(setStatus: Int, result: (Boolean) -> Unit)
    fun getSitReminderEnable(result: (Boolean) -> Unit)
    fun setSpO2AutoMeasureEnable(setStatus: Int, result: (Boolean) -> Unit)
    fun getSpO2AutoMeasureEnable(result: (Boolean) -> Unit)
    fun setContinuousMeasureHeartRateEnable(setStatus: Int, result: (Boolean) -> Unit)
    fun getContinuousMeasureHeartRateEnable(result: (Boolean) -> Unit)
    fun queryHealthCheckData(startSecond: Long, endSecond: Long, result: (ResultData<HealthCheckResult>) -> Unit)
    // 查询步数 心率 睡眠时间 卡路里 距离等
    fun queryNormalHealthData(startSecond: Long, endSecond: Long, result: (ResultData<HealthDataBean>) -> Unit)
    fun queryTemperatureData(startSecond: Long, endSecond: Long, result: (ResultData<TemperatureResult>) -> Unit)

}
