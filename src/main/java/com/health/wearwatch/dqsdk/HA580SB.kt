/*
 * Adapts one wearable band to the IWatch interface by forwarding each call to HiHealthDataStore
 * and turning its (code, data) callbacks into ResultData objects or Booleans. Health queries
 * either build a HiHealthDataQuery with a sample type and a range in seconds, or send a JSON
 * request keyed by "item", then parse String payloads with Gson. Several health queries answer
 * with notSupportResultData at once. Switch setters take one of three routes: a dedicated store
 * call, setDeviceSwitchEnable with a boolean, or the private set that sends setItem/setValue JSON.
 * Switch getters share the private query, which reads an integer flag back from the returned JSON.
 * connectedDeviceMac is the only mutable state, and set, query and the HRV query read it when they
 * run, so updateConnectedMac affects only later calls.
 */
package com.health.wearwatch.dqsdk

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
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
import com.health.wearwatch.dqsdk.bean.notSupportResultData
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.TimeStampUtils
import com.tdtech.iwear.HiHealthDataQuery
import com.tdtech.iwearkit.data.HiHealthUserInfoDatas
import com.tdtech.iwearkit.data.store.HiHealthDataStore
import org.json.JSONException
import org.json.JSONObject

/**
 * app is the context for every store call, except setDeviceUserInfo, whose own app parameter
 * shadows this property.
 */
class HA580SB(
    val app: Application,
    deviceMac: String
) : IWatch {
    /**
     * Starts as the constructor's deviceMac and changes only through updateConnectedMac; the
     * sample-type queries and the dedicated setters never pass it to the store.
     */
    var connectedDeviceMac: String = deviceMac

    override fun updateConnectedMac(deviceMac: String) {
        connectedDeviceMac = deviceMac
    }

    override fun getDeviceName(): String {
        return TAG
    }

    override fun getDeviceType(): Int {
        return WatchType.SB_HA580.rawValue
    }

    /**
     * Returns true without asking the store, so callers get no real connection state from this
     * class.
     */
    override fun isWatchConnected(): Boolean {
        return true
    }

    override fun setNotificationSwitch(enable: Boolean, result: (Boolean) -> Unit) {
        // Only the switch call passes the MAC; the whitelist calls below give the helper just the
        // app, the package list or callback, and TAG.
        NotificationSettingHelper.setNotificationSwitch(app, connectedDeviceMac, enable, TAG, result)
    }

    override fun setNotificationWhiteList(packageNames: List<String>, result: (Boolean) -> Unit) {
        NotificationSettingHelper.setNotificationWhiteList(app, packageNames, TAG, result)
    }

    override fun queryNotificationWhiteList(result: (List<String>) -> Unit) {
        NotificationSettingHelper.queryNotificationWhiteList(app, TAG, result)
    }

    override fun queryNormalHealthData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<HealthDataBean>) -> Unit
    ) {
        // The store receives the range in seconds unchanged; only the HRV query converts to
        // milliseconds.
        val query = HiHealthDataQuery()
        query.sampleType = 4000
        query.startTime = startSecond
        query.endTime = endSecond
        // Only code 0 counts as success, and any other code returns the raw payload as text in
        // errorMsg. A "NO_DATA" payload still succeeds but carries null data, because any2Json maps
        // it to null.
        HiHealthDataStore.execQuery(app, query, 1000) { code, data ->
            Log.i(TAG, "execQuery onResult: $code data = $data")
            if (code == 0) {
                result.invoke(ResultData(code, any2Json(data, HealthDataBean::class.java)))
            } else {
                result.invoke(ResultData(code, null, errorMsg = data.toString()))
            }
        }
    }

    override fun queryActiveTimeData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<ActiveTimeResult>) -> Unit
    ) {
        val query = HiHealthDataQuery()
        query.sampleType = 4001
        query.startTime = startSecond
        query.endTime = endSecond
        HiHealthDataStore.execQuery(app, query, 1000) { code, data ->
            Log.i(TAG, "execQuery onResult: $code data = $data")
            if (code == 0) {
                // Parsed as a single ActiveTimeResult object through any2Json, unlike the pressure
                // and HRV queries, which expect a JSON list.
                result.invoke(ResultData(code, any2Json(data, ActiveTimeResult::class.java)))
            } else {
                result.invoke(ResultData(code, null, errorMsg = data.toString()))
            }
        }
    }

    override fun queryCoreSleepData(
        startSecond: Long,
        endSecond: Long,
        age: Int,
        gender: Int,
        result: (ResultData<CoreSleepResult>) -> Unit
    ) {
        // The seconds are multiplied by 1000 only to format them for this log line; for example,
        // 1,700,000,000 s becomes 1,700,000,000,000 ms. The store gets the raw seconds.
        LogUtil.i(
            TAG,
            "queryCoreSleepData->---start:${TimeStampUtils.formatMillisToDateTime(startSecond * 1000)}--end:${
                TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
            }"
        )
        // Age and gender go to the store as given, with no range checks here.
        HiHealthDataStore.execQueryCoreSleepResult(
            app,
            startSecond,
            endSecond,
            age,
            gender
        ) { code, data ->
            LogUtil.i(TAG, "execQueryCoreSleepResult-> onResult: $code message: $data")
            if (code == 0) {
                val resultData = any2Json(data, CoreSleepResult::class.java)
                result.invoke(ResultData(code, resultData))
            } else {
                // On failure this callback passes a fixed message instead of the store's payload,
                // so the caller cannot see what the store returned.
                result.invoke(ResultData(code, null, "查询睡眠数据失败"))
            }
        }
    }

    /**
     * 查询压力数据
     */
    override fun queryPressData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<List<PressDataResult>>) -> Unit
    ) {
        val query = HiHealthDataQuery()
        query.sampleType = 5000
        query.startTime = startSecond
        query.endTime = endSecond
        HiHealthDataStore.execQuery(app, query, 1000) { code, data ->
            Log.i(TAG, "execQuery onResult: $code data = $data")
            if (code == 0) {
                // Stays null when the payload is not a String or Gson fails, so a code 0 result
                // can still reach the caller with null data.
                var pressDataResultList: List<PressDataResult>? = null
                if (data is String) {
                    try {
                        // The anonymous TypeToken subclass keeps the List<PressDataResult> element
                        // type at runtime, which a plain Class argument would lose.
                        pressDataResultList =
                            Gson().fromJson(data, object : TypeToken<List<PressDataResult>>() {}.type)
                    } catch (e: Exception) {
                        // The exception is swallowed and printed to standard output, not to Log,
                        // and the success code is still reported.
                        println("查询压力数据 失败")
                    }
                }
                result.invoke(ResultData(code, pressDataResultList))
            } else {
                result.invoke(ResultData(code, null, errorMsg = data.toString()))
            }
        }
    }

    override fun queryBloodPressureData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<List<BloodPressureResult>>) -> Unit
    ) {
        LogUtil.d(TAG, "queryBloodPressureData-> not support")
        // Answers synchronously on the caller's thread, and no store request is made.
        result.invoke(notSupportResultData())
    }

    override fun queryTemperatureData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<TemperatureResult>) -> Unit
    ) {
        LogUtil.d(TAG, "queryTemperatureData-> not support")
        result.invoke(notSupportResultData())
    }

    override fun queryECGData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<ECGResult>) -> Unit
    ) {
        LogUtil.d(TAG, "queryECGData-> not support")
        result.invoke(notSupportResultData())
    }

    override fun queryHRVData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<List<HRVResult>>) -> Unit
    ) {
        // Builds {"item":"historyBreathHrvData","value":{"startTime":…,"endTime":…}} with
        // millisecond times; for example, startSecond 100 becomes startTime 100000.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("item", "historyBreathHrvData")
            val valueJson = JSONObject()
            valueJson.put("startTime", startSecond * 1000)
            valueJson.put("endTime", endSecond * 1000)
            jsonObject.put("value", valueJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.e(TAG, "query $jsonObject")
        // Unlike the sample-type queries, this request names the device, using connectedDeviceMac
        // as it stands at the time of the call.
        HiHealthDataStore.query(
            app,
            connectedDeviceMac,
            jsonObject.toString()

        ) { code: Int, data: Any ->
            Log.e(TAG, "query code = $code data = $data")
            // 0 and 100000 both carry data
            if (code == 0 || code == 100000) {
                // Parsed only when the payload is a String; otherwise the list stays null even
                // though the code counts as data.
                var hrvResultList: List<HRVResult>? = null
                if (data is String) {
                    try {
                        hrvResultList =
                            Gson().fromJson(data, object : TypeToken<List<HRVResult>>() {}.type)
                    } catch (e: Exception) {
                        println("查询hrv数据 失败")
                    }
                }
                // The store's code is passed through unchanged, so callers must accept 100000 as
                // well as 0 as a data-bearing result.
                result.invoke(ResultData(code, hrvResultList))
            } else {
                result.invoke(
                    ResultData(code, null, errorMsg = "查询hrv数据失败")
                )
            }
        }
    }

    override fun queryHealthCheckData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<HealthCheckResult>) -> Unit
    ) {
        LogUtil.d(TAG, "queryHealthCheckData-> not support")
        result.invoke(notSupportResultData())
    }

    override fun queryCoreSleepBreatheStopData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<CoreSleepBreatheStopResult>) -> Unit
    ) {
        LogUtil.d(TAG, "queryCoreSleepBreatheStopData-> not support")
        result.invoke(notSupportResultData())
    }

    override fun queryPulseWaveData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<PulseWaveDataResult>) -> Unit
    ) {
        LogUtil.d(TAG, "queryPulseWaveData-> not support")
        result.invoke(notSupportResultData())
    }

    /**
     * 设置入睡检测使能
     * @param setStatus 0：不使能；1：使能
     */
    override fun setCoreSleepEnable(setStatus: Int, result: (Boolean) -> Unit) {
        // The catch covers exceptions thrown by the store call itself; a failure the store reports
        // through the callback arrives as a non-zero code and becomes false.
        try {
            HiHealthDataStore.setCoreSleepEnable(app, setStatus) { resultCode, message ->
                LogUtil.d(
                    TAG,
                    "setCoreSleepEnable: setStatus = $setStatus, resultCode = $resultCode, message = $message"
                )
                // Only resultCode 0 means success; the message is logged and then dropped.
                result.invoke(resultCode == 0)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "setCoreSleepEnable failed", e)
            result.invoke(false)
        }
    }

    /**
     * Reads the switch back through query under "TRUSleepSwitch". setCoreSleepEnable writes
     * through a dedicated store call, not through that key.
     */
    override fun getCoreSleepEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "TRUSleepSwitch") {
            result.invoke(it)
        }
    }

    /**
     * ECG检测使能设置
     * @param setStatus 0：不使能；1：使能；
     */
    override fun setECGEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set(
            "activeECGSwitch", setStatus, result
        )
    }

    /**
     * Reads the same "activeECGSwitch" key that setECGEnable writes through set.
     */
    override fun getECGEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "activeECGSwitch") {
            result.invoke(it)
        }
    }

    /**
     *  没活动久坐提醒使能设置
     *  @param setStatus 久坐提醒使能；0关闭，1打开，
     */
    override fun setSitReminderEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set(
            "sedentaryReminderSwitch", setStatus, result

        )
    }

    /**
     * Reads the same "sedentaryReminderSwitch" key that setSitReminderEnable writes through set.
     */
    override fun getSitReminderEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "sedentaryReminderSwitch") {
            result.invoke(it)
        }
    }


    /**
     * Goes through setDeviceSwitchEnable, so only setStatus 1 turns the switch on. The read-back
     * in getSpO2AutoMeasureEnable uses the different key "bloodOxygenSwitch".
     */
    override fun setSpO2AutoMeasureEnable(setStatus: Int, result: (Boolean) -> Unit) {
        setDeviceSwitchEnable(
            "auto_spo2_measure_enable", setStatus, result
        )
    }

    override fun getSpO2AutoMeasureEnable(result: (Boolean) -> Unit) {
        // The result is true only when the returned JSON holds "bloodOxygenSwitch" equal to 1.
        query(app, connectedDeviceMac, "bloodOxygenSwitch") {
            result.invoke(it)
        }
    }

    /**
     * 设置压力自动测量使能
     * @param setStatus setEnable: 1-开启；0-关闭
     */
    override fun setPressureAutoCheckEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set(
            "stressAutoMeasurementSwitch", setStatus, result

        )
    }

    /**
     * 睡眠时呼吸暂停检测使能
     * @param setStatus 0：不使能；1：使能
     */
    override fun setSleepBreathingPauseDetectEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set(
            "sleepBreathePauseSwitch", setStatus, result

        )
    }

    /**
     * 设置脉搏波使能
     * @param setStatus 0：不使能；1：使能
     */
    override fun setPulseWaveEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set(
            "pulseWaveSwitch", setStatus, result

        )
    }

    /**
     * 连续测量心率使能设置
     */
    override fun setContinuousMeasureHeartRateEnable(setStatus: Int, result: (Boolean) -> Unit) {
        // Unlike setDeviceSwitchEnable, this passes setStatus to the store as an Int, unchanged.
        try {
            HiHealthDataStore.setContinueMeasureHeartRateEnable(
                app,
                setStatus
            ) { resultCode: Int, message: Any ->
                LogUtil.i(TAG, "setContinueMeasureHeartRateEnable onResult:$resultCode")
                result.invoke(resultCode == 0)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "setContinueMeasureHeartRateEnable failed", e)
            result.invoke(false)
        }
    }

    override fun getContinuousMeasureHeartRateEnable(result: (Boolean) -> Unit) {
        // "continueMeasureHeartRateMode" is one of the six keys query evaluates; the result is
        // true only when its value is 1.
        query(app, connectedDeviceMac, "continueMeasureHeartRateMode") {
            result.invoke(it)
        }
    }

    /**
     * 抬腕亮屏使能设置
     * @param setStatus 0：不使能；1：使能
     */
    override fun setWristUpScreenLightEnable(setStatus: Int, result: (Boolean) -> Unit) {
        // The write key here is "auto_light_screen_enable", while getWristUpScreenLightEnable
        // reads "autoLightScreenSwitch".
        setDeviceSwitchEnable(
            "auto_light_screen_enable", setStatus, result
        )
    }

    override fun getWristUpScreenLightEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "autoLightScreenSwitch") {
            result.invoke(it)
        }
    }

    /**
     * 设置呼吸hrv
     * @param setStatus 0：不使能；1：使能
     */
    override fun setHRVEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set(
            "breathHrvSwitch", setStatus, result

        )
    }


    /**
     * Turns the integer status into a boolean with setStatus == 1, so 1 means on and 0, 2 or -1
     * all mean off.
     */
    private fun setDeviceSwitchEnable(
        enableStr: String,
        setStatus: Int,
        result: (Boolean) -> Unit
    ) {
        try {
            HiHealthDataStore.setDeviceSwitchEnable(
                app,
                enableStr,
                setStatus == 1,
            ) { resultCode: Int, message: Any ->
                LogUtil.i(TAG, "set$enableStr onResult:$resultCode, message:$message")
                // Success rule shared by every setter: resultCode 0 gives true and anything else
                // gives false.
                result.invoke(resultCode == 0)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "setDeviceSwitchEnable $enableStr failed", e)
            result.invoke(false)
        }
    }

    /**
     * Sends {"setItem":item,"setValue":{"setEnable":setStatus}} to connectedDeviceMac. setStatus
     * goes in as any integer, without a range check.
     */
    private fun set(
        item: String,
        setStatus: Int,
        result: (Boolean) -> Unit,
    ) {
        val setJson = JSONObject()
        val itemJson = JSONObject()
        try {
            setJson.put("setItem", item)
            itemJson.put("setEnable", setStatus)
            setJson.put("setValue", itemJson)
        } catch (e: JSONException) {
            e.printStackTrace()
            // Reports false and returns, so no request goes out when the JSON cannot be built.
            result.invoke(false)
            return
        }
        LogUtil.w(TAG, "set json string $setJson")
        try {
            // Several setters (pressure auto-check, breathing pause, pulse wave, HRV) have no
            // matching getter, and query returns false for their keys.
            HiHealthDataStore.set(
                app,
                connectedDeviceMac,
                setJson.toString()
            ) { resultCode: Int, message: Any ->
                LogUtil.i(TAG, "set->$item onResult:$resultCode, message:$message")
                result.invoke(resultCode == 0)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "set $item failed", e)
            result.invoke(false)
        }
    }

    /**
     * The mac parameter appears only in the callback's log line; the request itself always goes to
     * connectedDeviceMac.
     */
    private fun query(
        cxt: Context,
        mac: String,
        item: String,
        result: (Boolean) -> Unit,
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("item", item)
        } catch (e: JSONException) {
            e.printStackTrace()
            result.invoke(false)
            return
        }
        LogUtil.i(TAG, "query $jsonObject form $connectedDeviceMac")
        try {
            HiHealthDataStore.query(
                cxt,
                connectedDeviceMac,
                jsonObject.toString()
            ) { resultCode: Int, message: Any? ->
                LogUtil.i(TAG, "mac $mac query:$item-> onResult:$resultCode ; message:${message.toString()}")
                // Needs both code 0 and a String payload. Every other case reports false, so
                // "switch off" and "query failed" look the same to the caller.
                if (resultCode == 0 && message != null && message is String) {
                    val jsonObj: JsonObject = Gson().fromJson(message, JsonObject::class.java)
                    // Only the six keys listed below are evaluated, and any other item yields
                    // false even on success. For example, {"TRUSleepSwitch":1} gives true, while
                    // {"TRUSleepSwitch":0} or a missing key gives false.
                    result.invoke(
                        when (item) {
                            "bloodOxygenSwitch", "autoLightScreenSwitch", "continueMeasureHeartRateMode", "TRUSleepSwitch", "sedentaryReminderSwitch", "activeECGSwitch" -> {
                                // The has check runs first, so a missing key short-circuits to
                                // false and asInt is never called on a null element.
                                jsonObj.has(item)
                                        && jsonObj[item].asInt == 1
                            }

                            else -> {
                                false
                            }
                        }
                    )
                } else result.invoke(false)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "query $item failed", e)
            result.invoke(false)
        }
    }

    override fun setDeviceUserInfo(
        app: Application,
        userInfo: HiHealthUserInfoDatas,
        onSuccess: (Int) -> Unit,
        onError: (Int, String) -> Unit,
    ) {
        // onSuccess receives resultCode only on the 0 branch, so its argument is always 0.
        HiHealthDataStore.setDeviceUserInfo(app, userInfo) { resultCode, message ->
            if (resultCode == 0) {
                onSuccess.invoke(resultCode)
            } else {
                // message?.toString().toString() turns a null message into the text "null", so
                // onError always receives a non-null string.
                onError.invoke(resultCode, message?.toString().toString())
            }
        }
    }

    /**
     * Returns null for a null payload, a non-String payload, or the literal "NO_DATA"; any other
     * String is parsed into clazz by Gson.
     */
    private fun <T> any2Json(data: Any?, clazz: Class<T>): T? {
        if (data != null && data is String && data != "NO_DATA") {
            return Gson().fromJson(data, clazz)
        } else {
            return null
        }
    }

    companion object {
        /**
         * Serves as the log tag, the value getDeviceName returns, and the tag handed to
         * NotificationSettingHelper.
         */
        const val TAG = "HA580手环"
    }
}
