/*
 * Gives the app one IWatch entry point that forwards each call to a device-specific implementation
 * picked by initManager from a WatchType and a MAC address. initManager must run before any other
 * member, because it sets watchImpl and mType, and every other member reads them. Most switch
 * setters and getters go through two guard helpers, which log and report false or an empty list
 * instead of throwing. The ECG and HRV calls, the plain getters and the data queries call
 * watchImpl directly. Each data query logs its time range as readable date-times and then passes
 * the original seconds on unchanged.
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
import com.health.wearwatch.dqsdk.syncdata.SyncDataType
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.TimeStampUtils
import com.tdtech.iwearkit.data.HiHealthUserInfoDatas

object WatchManager : IWatch {
    /**
     * Holds the device implementation that every forwarded call reaches. Reading it before
     * initManager throws Kotlin's UninitializedPropertyAccessException, and only the two guard
     * helpers check for that first.
     */
    private lateinit var watchImpl: IWatch
    /**
     * Records the type passed to initManager, and getSyncDataTypes reads only this value, not
     * watchImpl.
     */
    private lateinit var mType: WatchType

    /**
     * Each call replaces both fields, so a later call switches all forwarding to a new
     * implementation. Any type not matched below falls back to a D2Watch built with the same app
     * and mac.
     */
    fun initManager(type: WatchType, app: Application, mac: String) {
        mType = type
        watchImpl = when (type) {
            WatchType.WATCH_D2 -> D2Watch(app, mac)
            WatchType.WATCH_FIT3 -> Fit3Watch(app, mac)
            WatchType.SB_HA580 -> HA580SB(app, mac)
            else -> D2Watch(app, mac)
        }
    }

    // Runs the call on the current watch; reports false if not initialized or if the call throws.
    private fun safeBooleanCall(
        action: String,
        result: (Boolean) -> Unit,
        call: (IWatch) -> Unit
    ) {
        // Failure here is reported through the same result callback the caller passed, so callers
        // handle a missing init like a rejected command.
        if (!::watchImpl.isInitialized) {
            LogUtil.e("WatchManager", "$action failed: watch manager is not initialized")
            result(false)
            return
        }
        // Only exceptions thrown while the delegate call runs on this thread are caught here.
        // Success, and any failure reported later, reach the caller through the callback that the
        // implementation itself invokes.
        try {
            call(watchImpl)
        } catch (e: Exception) {
            LogUtil.e("WatchManager", "$action failed", e)
            result(false)
        }
    }

    // Runs the call on the current watch; reports an empty list if not initialized or if the call throws.
    private fun safeStringListCall(
        action: String,
        result: (List<String>) -> Unit,
        call: (IWatch) -> Unit
    ) {
        // Works like safeBooleanCall but reports emptyList(), so a caller cannot tell a failed
        // query from a white list that is really empty.
        if (!::watchImpl.isInitialized) {
            LogUtil.e("WatchManager", "$action failed: watch manager is not initialized")
            result(emptyList())
            return
        }
        try {
            call(watchImpl)
        } catch (e: Exception) {
            LogUtil.e("WatchManager", "$action failed", e)
            result(emptyList())
        }
    }

    /**
     * Has no initialization guard, so calling it before initManager throws. Every query method
     * below calls it to tag its log line, so the queries have the same precondition.
     */
    override fun getDeviceName(): String {
        return watchImpl.getDeviceName()
    }


    /**
     * Forwards directly, so this also throws instead of returning false if initManager has not
     * run.
     */
    override fun isWatchConnected(): Boolean {
        return watchImpl.isWatchConnected()
    }

    /**
     * Only passes the new MAC to the current implementation. Switching to another device type
     * needs initManager.
     */
    override fun updateConnectedMac(deviceMac: String) {
        watchImpl.updateConnectedMac(deviceMac)
    }

    override fun setNotificationSwitch(enable: Boolean, result: (Boolean) -> Unit) {
        // The same result lambda goes both to the guard, for failures, and to the implementation,
        // for the real outcome.
        safeBooleanCall("setNotificationSwitch", result) { it.setNotificationSwitch(enable, result) }
    }

    override fun setNotificationWhiteList(packageNames: List<String>, result: (Boolean) -> Unit) {
        safeBooleanCall("setNotificationWhiteList", result) { it.setNotificationWhiteList(packageNames, result) }
    }

    override fun queryNotificationWhiteList(result: (List<String>) -> Unit) {
        // Runs through the list-typed guard, so failures reach the caller as an empty list rather
        // than false.
        safeStringListCall("queryNotificationWhiteList", result) { it.queryNotificationWhiteList(result) }
    }

    override fun setCoreSleepEnable(setStatus: Int, result: (Boolean) -> Unit) {
        safeBooleanCall("setCoreSleepEnable", result) { it.setCoreSleepEnable(setStatus, result) }
    }

    override fun getCoreSleepEnable(result: (Boolean) -> Unit) {
        safeBooleanCall("getCoreSleepEnable", result) { it.getCoreSleepEnable(result) }
    }

    /**
     * Unlike the guarded setters, ECG enable is forwarded with no guard. Calling it before
     * initManager, or any exception from the implementation, reaches the caller as a thrown
     * exception, and result is not called.
     */
    override fun setECGEnable(setStatus: Int, result: (Boolean) -> Unit) {
        watchImpl.setECGEnable(setStatus, result)
    }

    /**
     * Has no guard either, with the same precondition and exception behaviour as setECGEnable.
     */
    override fun getECGEnable(result: (Boolean) -> Unit) {
        watchImpl.getECGEnable(result)
    }

    override fun setSitReminderEnable(setStatus: Int, result: (Boolean) -> Unit) {
        safeBooleanCall("setSitReminderEnable", result) { it.setSitReminderEnable(setStatus, result) }
    }

    override fun getSitReminderEnable(result: (Boolean) -> Unit) {
        safeBooleanCall("getSitReminderEnable", result) { it.getSitReminderEnable(result) }
    }

    override fun setSpO2AutoMeasureEnable(setStatus: Int, result: (Boolean) -> Unit) {
        safeBooleanCall("setSpO2AutoMeasureEnable", result) { it.setSpO2AutoMeasureEnable(setStatus, result) }
    }

    override fun getSpO2AutoMeasureEnable(result: (Boolean) -> Unit) {
        safeBooleanCall("getSpO2AutoMeasureEnable", result) { it.getSpO2AutoMeasureEnable(result) }
    }

    override fun setPressureAutoCheckEnable(setStatus: Int, result: (Boolean) -> Unit) {
        safeBooleanCall("setPressureAutoCheckEnable", result) { it.setPressureAutoCheckEnable(setStatus, result) }
    }

    override fun setSleepBreathingPauseDetectEnable(setStatus: Int, result: (Boolean) -> Unit) {
        safeBooleanCall("setSleepBreathingPauseDetectEnable", result) { it.setSleepBreathingPauseDetectEnable(setStatus, result) }
    }

    override fun setPulseWaveEnable(setStatus: Int, result: (Boolean) -> Unit) {
        safeBooleanCall("setPulseWaveEnable", result) { it.setPulseWaveEnable(setStatus, result) }
    }

    override fun setContinuousMeasureHeartRateEnable(setStatus: Int, result: (Boolean) -> Unit) {
        safeBooleanCall("setContinuousMeasureHeartRateEnable", result) { it.setContinuousMeasureHeartRateEnable(setStatus, result) }
    }

    override fun getContinuousMeasureHeartRateEnable(result: (Boolean) -> Unit) {
        safeBooleanCall("getContinuousMeasureHeartRateEnable", result) { it.getContinuousMeasureHeartRateEnable(result) }
    }

    override fun setWristUpScreenLightEnable(setStatus: Int, result: (Boolean) -> Unit) {
        safeBooleanCall("setWristUpScreenLightEnable", result) { it.setWristUpScreenLightEnable(setStatus, result) }
    }

    override fun getWristUpScreenLightEnable(result: (Boolean) -> Unit) {
        safeBooleanCall("getWristUpScreenLightEnable", result) { it.getWristUpScreenLightEnable(result) }
    }
    /**
     * Also unguarded, so the caller must make sure initManager has run and must handle any
     * exception itself.
     */
    override fun setHRVEnable(setStatus: Int, result: (Boolean) -> Unit) {
        watchImpl.setHRVEnable(setStatus, result)
    }

    /**
     * Times are whole epoch seconds. All the query methods below follow the same steps: format the
     * range for the log, then forward the unchanged arguments together with the typed result
     * callback.
     */
    override fun queryNormalHealthData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<HealthDataBean>) -> Unit
    ) {
        // Multiplies by 1000 only to get the millisecond value the formatter takes. For example,
        // startSecond = 90 gives 90000 ms. The implementation still receives the original 90.
        val start = TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
        val end = TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
        // The device name serves as the log tag, so this line throws before the query is sent if
        // initManager has not run.
        LogUtil.d(getDeviceName(), "queryNormalHealthData startSecond = $start, endSecond = $end")
        watchImpl.queryNormalHealthData(startSecond, endSecond, result)
    }

    override fun queryActiveTimeData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<ActiveTimeResult>) -> Unit
    ) {
        val start = TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
        val end = TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
        LogUtil.d(getDeviceName(), "queryActiveTimeData startSecond = $start, endSecond = $end")
        watchImpl.queryActiveTimeData(startSecond, endSecond, result)
    }

    override fun queryCoreSleepData(
        startSecond: Long,
        endSecond: Long,
        age: Int,
        gender: Int,
        result: (ResultData<CoreSleepResult>) -> Unit
    ) {
        val start = TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
        val end = TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
        LogUtil.d(
            getDeviceName(),
            "queryCoreSleepData startSecond = $start, endSecond = $end, age = $age, gender = $gender"
        )
        // Age and gender are only logged and forwarded. No range or value check happens here.
        watchImpl.queryCoreSleepData(startSecond, endSecond, age, gender, result)
    }

    override fun queryPressData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<List<PressDataResult>>) -> Unit
    ) {
        val start = TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
        val end = TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
        LogUtil.d(getDeviceName(), "queryPressData startSecond = $start, endSecond = $end")
        // Results for this query arrive as a list inside ResultData, one PressDataResult per
        // element, as the implementation supplies them.
        watchImpl.queryPressData(startSecond, endSecond, result)
    }

    override fun queryBloodPressureData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<List<BloodPressureResult>>) -> Unit
    ) {
        val start = TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
        val end = TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
        LogUtil.d(getDeviceName(), "queryBloodPressureData startSecond = $start, endSecond = $end")
        watchImpl.queryBloodPressureData(startSecond, endSecond, result)
    }

    override fun queryTemperatureData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<TemperatureResult>) -> Unit
    ) {
        val start = TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
        val end = TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
        LogUtil.d(getDeviceName(), "queryTemperatureData startSecond = $start, endSecond = $end")
        watchImpl.queryTemperatureData(startSecond, endSecond, result)
    }

    override fun queryECGData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<ECGResult>) -> Unit
    ) {
        val start = TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
        val end = TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
        LogUtil.d(getDeviceName(), "queryECGData startSecond = $start, endSecond = $end")
        watchImpl.queryECGData(startSecond, endSecond, result)
    }

    override fun queryHRVData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<List<HRVResult>>) -> Unit
    ) {
        val start = TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
        val end = TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
        LogUtil.d(getDeviceName(), "queryHRVData startSecond = $start, endSecond = $end")
        // Like the pressure query, this one returns a list, here of HRVResult items, inside
        // ResultData.
        watchImpl.queryHRVData(startSecond, endSecond, result)
    }

    override fun queryHealthCheckData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<HealthCheckResult>) -> Unit
    ) {
        val start = TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
        val end = TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
        LogUtil.d(getDeviceName(), "queryHealthCheckData startSecond = $start, endSecond = $end")
        watchImpl.queryHealthCheckData(startSecond, endSecond, result)
    }

    override fun queryCoreSleepBreatheStopData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<CoreSleepBreatheStopResult>) -> Unit
    ) {
        val start = TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
        val end = TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
        LogUtil.d(getDeviceName(), "queryCoreSleepBreatheStopData startSecond = $start, endSecond = $end")
        watchImpl.queryCoreSleepBreatheStopData(startSecond, endSecond, result)
    }

    override fun queryPulseWaveData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<PulseWaveDataResult>) -> Unit
    ) {
        val start = TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
        val end = TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
        LogUtil.d(getDeviceName(), "queryPulseWaveData startSecond = $start, endSecond = $end")
        watchImpl.queryPulseWaveData(startSecond, endSecond, result)
    }


    /**
     * Forwards without a guard, so initManager must have run first.
     */
    override fun getDeviceType(): Int {
        return watchImpl.getDeviceType()
    }

    /**
     * Outcomes arrive only through onSuccess or onError from the implementation. Nothing here
     * catches exceptions or supplies default error codes.
     */
    override fun setDeviceUserInfo(
        app: Application,
        userInfo: HiHealthUserInfoDatas,
        onSuccess: (Int) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        watchImpl.setDeviceUserInfo(app, userInfo, onSuccess, onError)
    }

    /**
     * Decides from mType alone, so it depends on initManager having run, but it does not touch
     * watchImpl.
     */
    fun getSyncDataTypes(): List<SyncDataType> {
        return mType.let {
            when (it) {
                // D2 gets every SyncDataType constant in its declared order, so a constant added
                // to the enum is included automatically.
                WatchType.WATCH_D2 -> SyncDataType.values().toList()
                // HA580 gets a fixed subset of four types. WATCH_FIT3 and any other type fall to
                // the else branch and get an empty list.
                WatchType.SB_HA580 -> listOf(
                    SyncDataType.NORMAL_HEALTH_DATA,
                    SyncDataType.SLEEP_DATA,
                    SyncDataType.PRESSURE_DATA,
                    SyncDataType.HRV_DATA
                )
                else -> emptyList()
            }
        }
    }
}
