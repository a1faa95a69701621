/*
 * Adapts a D2 watch to the IWatch interface by turning each call into a request on
 * HiHealthDataStore and handing the reply back through a callback. Most data queries build a
 * HiHealthDataQuery, a TdHealthDataQuery or a JSON string naming an item and a time window. The
 * store answers with a result code and a payload: success codes become a ResultData holding the
 * payload parsed by Gson, and other codes become a ResultData with null data and a message.
 * Switches are written through set, setDeviceSwitchEnable or dedicated store methods, and read
 * back through query, which reduces the reply to a Boolean. connectedDeviceMac is the shared state
 * that addresses the JSON requests, so updateConnectedMac must run before those calls once the
 * device changes.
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
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.TimeStampUtils
import com.tdtech.iwear.HiHealthDataQuery
import com.tdtech.iwear.TdHealthDataQuery
import com.tdtech.iwearkit.data.HiHealthUserInfoDatas
import com.tdtech.iwearkit.data.store.HiHealthDataStore
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the Application used as the context for every store call, plus the address of the paired
 * device; results come back through the callbacks passed in, never as return values.
 */
class D2Watch(val app: Application, deviceMac: String) : IWatch {
    /**
     * Read at the moment each set, query or JSON data request is made, so a change through
     * updateConnectedMac affects only requests issued afterwards.
     */
    var connectedDeviceMac: String = deviceMac
    override fun updateConnectedMac(deviceMac: String) {
        connectedDeviceMac = deviceMac
    }

    companion object {
        /**
         * Serves as the log tag, as the name returned by getDeviceName and as the tag handed to
         * NotificationSettingHelper, so changing it changes all three.
         */
        const val TAG = "D2手表"
    }


    /**
     * Only this notification call passes connectedDeviceMac; the white-list calls below pass just
     * the application and the tag.
     */
    override fun setNotificationSwitch(enable: Boolean, result: (Boolean) -> Unit) {
        NotificationSettingHelper.setNotificationSwitch(
            app,
            connectedDeviceMac,
            enable, TAG,
            result
        )
    }

    override fun setNotificationWhiteList(packageNames: List<String>, result: (Boolean) -> Unit) {
        NotificationSettingHelper.setNotificationWhiteList(app, packageNames, TAG, result)
    }

    override fun queryNotificationWhiteList(result: (List<String>) -> Unit) {
        NotificationSettingHelper.queryNotificationWhiteList(app, TAG, result)
    }

    /**
     * 查询常规健康数据
     */
    override fun queryNormalHealthData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<HealthDataBean>) -> Unit
    ) {
        // Times go into this query as raw seconds. The temperature, blood pressure, HRV,
        // breathe-stop and pulse-wave requests multiply by 1000 instead, so startSecond 1700000000
        // is sent as 1700000000 here but as 1700000000000 there.
        val query = HiHealthDataQuery()
        query.sampleType = 4000
        query.startTime = startSecond
        query.endTime = endSecond
        HiHealthDataStore.execQuery(
            app, query, 1000
        ) { code, data ->
            Log.i(TAG, "execQuery onResult: $code data = $data")
            // Only code 0 counts as success here, and the payload goes through any2Json. A null
            // payload, a non-String payload or "NO_DATA" therefore still yields code 0 with null
            // data.
            if (code == 0) {
                val resultData = any2Json(data, HealthDataBean::class.java)
                result.invoke(ResultData(code, resultData))
            } else {
                // The failure message is the payload turned into text by string templating, so a
                // null payload becomes the text "null".
                val resultData = ResultData<HealthDataBean>(code, null, "$data")
                result.invoke(resultData)
            }
        }
    }

    /**
     * 查询活动时长数据
     */
    override fun queryActiveTimeData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<ActiveTimeResult>) -> Unit
    ) {
        val query = HiHealthDataQuery()
        query.sampleType = 4001
        query.startTime = startSecond
        query.endTime = endSecond
        HiHealthDataStore.execQuery(
            app, query, 1000
        ) { code, data ->
            Log.i(TAG, "execQuery onResult: $code data = $data")
            // Same success rule as queryNormalHealthData: code 0 with a payload parsed by
            // any2Json, otherwise the stringified payload as the message.
            if (code == 0) {
                val resultData = any2Json(data, ActiveTimeResult::class.java)
                result.invoke(ResultData(code, resultData))
            } else {
                result.invoke(ResultData(code, null, "$data"))
            }
        }
    }

    /**
     * 查询核心睡眠数据
     */
    override fun queryCoreSleepData(
        startSecond: Long,
        endSecond: Long,
        age: Int,
        gender: Int,
        result: (ResultData<CoreSleepResult>) -> Unit
    ) {
        // Seconds are scaled to milliseconds only for this log line; the store call below receives
        // the raw seconds together with age and gender.
        LogUtil.i(
            TAG, "queryCoreSleepData->" +
                    "---start:${
                        TimeStampUtils.formatMillisToDateTime(startSecond * 1000)
                    }--end:${
                        TimeStampUtils.formatMillisToDateTime(endSecond * 1000)
                    }"
        )
        HiHealthDataStore.execQueryCoreSleepResult(
            app,
            startSecond,
            endSecond,
            age,
            gender
        ) { code: Int, message: Any? ->
            LogUtil.i(TAG, "execQueryCoreSleepResult-> onResult: $code message: $message")
            // On failure the store's message is only logged; the caller gets a fixed text instead.
            if (code == 0) {
                val resultData = any2Json(message, CoreSleepResult::class.java)
                result.invoke(ResultData(code, resultData))
            } else {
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
        HiHealthDataStore.execQuery(
            app, query, 1000
        ) { code, data ->
            Log.i(TAG, "execQuery onResult: $code data = $data")
            if (code == 0) {
                // Starts as null, so a non-String payload or a parse failure still reports the
                // success code, with a null list rather than an error.
                var resultData: MutableList<PressDataResult>? = null
                if (data is String) {
                    try {
                        // A TypeToken is needed because a plain class literal cannot carry the
                        // list's element type; without it Gson would fill the list with generic
                        // maps.
                        resultData = Gson().fromJson(
                            data,
                            object : TypeToken<MutableList<PressDataResult?>?>() {

                            }.type
                        )
                    } catch (e: Exception) {
                        // Parse errors go to standard output rather than the Android log, and the
                        // caller sees only the success code with null data.
                        println("查询压力数据 失败")
                    }
                }
                result.invoke(ResultData(code, resultData))
            } else {
                result.invoke(ResultData(code, null, "$data"))
            }
        }
    }

    /**
     * 查询血压数据
     */
    override fun queryBloodPressureData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<List<BloodPressureResult>>) -> Unit
    ) {
        // This store method takes milliseconds, so both bounds are multiplied by 1000.
        HiHealthDataStore.getBloodPressureData(
            app,
            startSecond * 1000L,
            endSecond * 1000L
        ) { code, data ->
            LogUtil.d(TAG, "queryBloodPressureData onResult: $code message: $data")
            // Both 0 and 100000 are treated as success, and the code is forwarded unchanged, so
            // the caller receives whichever of the two the store returned.
            if (code == 0 || code == 100000) {
                var resultData: MutableList<BloodPressureResult>? = null
                if (data is String) {
                    try {
                        resultData = Gson().fromJson(
                            data,
                            object : TypeToken<MutableList<BloodPressureResult?>?>() {

                            }.type
                        )
                    } catch (e: Exception) {
                        println("查询血压数据 失败")
                    }
                }
                result.invoke(ResultData(code, resultData))
            } else {
                result.invoke(ResultData(code, null, "查询血压数据失败"))
            }
        }
    }

    /**
     * 查询体温数据
     */
    override fun queryTemperatureData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<TemperatureResult>) -> Unit
    ) {
        // TdHealthDataQuery is filled in milliseconds, unlike the HiHealthDataQuery requests;
        // msgType and digiTypeId are passed through exactly as written.
        val query = TdHealthDataQuery()
        query.startTime = startSecond * 1000
        query.endTime = endSecond * 1000
        query.msgType = 1
        query.digiTypeId = 400011
        HiHealthDataStore.execTdQuery(
            app, query
        ) { code, message ->
            Log.i(TAG, " getTdHistoryData onResult: $code message: $message")
            if (code == 0) {
                val resultData = any2Json(message, TemperatureResult::class.java)
                result.invoke(ResultData(code, resultData))
            } else {
                result.invoke(ResultData(code, null, "查询体温数据失败"))
            }
        }
    }

    /**
     * 查询心电数据
     */
    override fun queryECGData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<ECGResult>) -> Unit
    ) {
        // The window goes to the store in raw seconds along with the flag true, and both 0 and
        // 100000 count as success.
        HiHealthDataStore.queryHistoryEcgData(app, startSecond, endSecond, true) { code, message ->
            Log.i(
                TAG, " queryHistoryEcgData onResult: $code message = $message"
            )
            if (code == 0 || code == 100000) {
                val resultData = any2Json(message, ECGResult::class.java)
                result.invoke(ResultData(code, resultData))
            } else {
                result.invoke(ResultData(code, null, "查询心电图数据失败"))
            }
        }
    }

    /**
     * 查询HRV数据
     */
    override fun queryHRVData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<List<HRVResult>>) -> Unit
    ) {
        // The request has the form {"item": name, "value": {"startTime": ms, "endTime": ms}}, so
        // startSecond 1000 is sent as startTime 1000000.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("item", "historyBreathHrvData")
            val json = JSONObject()
            json.put("startTime", startSecond * 1000)
            json.put("endTime", endSecond * 1000)
            jsonObject.put("value", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.e(TAG, "query $jsonObject")
        // Sent to connectedDeviceMac as it stands when this line runs, with the JSON serialized to
        // a string.
        HiHealthDataStore.query(
            app, connectedDeviceMac, jsonObject.toString()
        ) { code, data ->
            Log.e(TAG, "query code = $code data = $data")
            if (code == 0 || code == 100000) {
                // Same parse-or-null handling as queryPressData: a bad or non-String payload
                // yields the success code with a null list.
                var resultData: MutableList<HRVResult>? = null
                if (data is String) {
                    try {
                        resultData = Gson().fromJson(
                            data,
                            object : TypeToken<MutableList<HRVResult?>?>() {

                            }.type
                        )
                    } catch (e: Exception) {
                        println("查询hrv数据 失败")
                    }
                }
                result.invoke(ResultData(code, resultData))
            } else {
                result.invoke(ResultData(code, null, "查询hrv数据失败"))
            }
        }
    }

    /**
     * 查询微体检数据HealthCheckData
     */
    override fun queryHealthCheckData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<HealthCheckResult>) -> Unit
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("item", "healthCheckData")
            val json = JSONObject()
            // Unlike the other JSON data requests, this window is sent in seconds, not
            // milliseconds.
            json.put("startTime", startSecond)
            json.put("endTime", endSecond)
            jsonObject.put("value", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.e(TAG, "query $jsonObject")
        HiHealthDataStore.query(
            app, connectedDeviceMac, jsonObject.toString()
        ) { code, data ->
            Log.e(TAG, "query code = $code data = $data")
            // Only 100000 counts as success for this item, so code 0 falls into the error branch.
            // On error a String payload becomes the message; anything else gets the fixed text.
            if (code == 100000) {
                val resultData = any2Json(data, HealthCheckResult::class.java)
                result.invoke(ResultData(code, resultData))
            } else {
                result.invoke(
                    ResultData(
                        code, null, if (data != null && data is String) {
                            data
                        } else {
                            "查询微体检数据失败"
                        }
                    )
                )
            }
        }
    }

    /**
     * 查询历史核心睡眠呼吸暂停数据
     */
    override fun queryCoreSleepBreatheStopData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<CoreSleepBreatheStopResult>) -> Unit
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("item", "sleepBreathePauseData")
            val json = JSONObject()
            // In milliseconds, the same as the HRV request.
            json.put("startTime", startSecond * 1000)
            json.put("endTime", endSecond * 1000)
            jsonObject.put("value", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.e(TAG, "query $jsonObject")
        HiHealthDataStore.query(
            app, connectedDeviceMac, jsonObject.toString()
        ) { code, data ->
            Log.e(TAG, "query code = $code data = $data")
            if (code == 0 || code == 100000) {
                val resultData = any2Json(data, CoreSleepBreatheStopResult::class.java)
                result.invoke(ResultData(code, resultData))
            } else {
                result.invoke(ResultData(code, null, "查询历史睡眠呼吸暂停数据失败"))
            }
        }

    }

    /**
     * 查询脉搏波数据
     */
    override fun queryPulseWaveData(
        startSecond: Long,
        endSecond: Long,
        result: (ResultData<PulseWaveDataResult>) -> Unit
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("item", "pulseWaveData")
            val json = JSONObject()
            json.put("startTime", startSecond * 1000)
            json.put("endTime", endSecond * 1000)
            jsonObject.put("value", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.e(TAG, "query $jsonObject")
        HiHealthDataStore.query(
            app, connectedDeviceMac, jsonObject.toString()
        ) { code, data ->
            Log.e(TAG, "query code = $code data = $data")
            // Accepts 0 or 100000, like the HRV and breathe-stop requests, with the payload parsed
            // by any2Json.
            if (code == 0 || code == 100000) {
                val resultData = any2Json(data, PulseWaveDataResult::class.java)
                result.invoke(ResultData(code, resultData))
            } else {
                result.invoke(ResultData(code, null, "查询历史睡眠呼吸暂停数据失败"))
            }
        }

    }

    /**
     * 设置用户信息
     */
    override fun setDeviceUserInfo(
        app: Application,
        userInfo: HiHealthUserInfoDatas,
        onSuccess: (Int) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        // Uses the Application passed in rather than the field. Success reports only the code, and
        // failure reports the code with the stringified message.
        HiHealthDataStore.setDeviceUserInfo(app, userInfo) { code, message ->
            if (code == 0) {
                onSuccess.invoke(code)
            } else {
                onError.invoke(code, "$message")
            }
        }
    }

    /**
     * 设置开启关闭核心睡眠
     */
    override fun setCoreSleepEnable(setStatus: Int, result: (Boolean) -> Unit) {
        HiHealthDataStore.setCoreSleepEnable(
            app,
            setStatus
        ) { resultCode: Int, message: Any? ->
            LogUtil.d(
                TAG, "setCoreSleepEnable: setStatus = " + setStatus +
                        ", resultCode = " + resultCode + ", message = " + message
            )
            // Any non-zero result code is reported as false; the message is only logged.
            result.invoke(resultCode == 0)
        }
    }

    /**
     * 获取核心睡眠设置状态
     */
    override fun getCoreSleepEnable(result: (Boolean) -> Unit) {
        // Reads the state back through query under the key TRUSleepSwitch, while the write above
        // goes through a dedicated store method rather than set.
        query(app, connectedDeviceMac, "TRUSleepSwitch") {
            result.invoke(it)
        }
    }

    /**
     * Writes through the JSON set request. No getter in this class reads breathHrvSwitch, and
     * query's when list does not contain it.
     */
    override fun setHRVEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set("breathHrvSwitch", setStatus, result)
    }

    /**
     * 开启关闭心电检测
     */
    override fun setECGEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set("activeECGSwitch", setStatus, result)
    }

    /**
     * 获取心电设置状态
     */
    override fun getECGEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "activeECGSwitch") {
            result.invoke(it)
        }
    }

    /**
     * 开启关闭久坐提醒
     */
    override fun setSitReminderEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set("sedentaryReminderSwitch", setStatus, result)
    }

    /**
     * 获取久坐提醒设置状态
     */
    override fun getSitReminderEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "sedentaryReminderSwitch") {
            result.invoke(it)
        }
    }

    /**
     * 开启关闭血氧自动检测
     */
    override fun setSpO2AutoMeasureEnable(setStatus: Int, result: (Boolean) -> Unit) {
        // Written under one key through setDeviceSwitchEnable but read back under a different item
        // name, bloodOxygenSwitch, so renaming one does not rename the other.
        setDeviceSwitchEnable("auto_spo2_measure_enable", setStatus, result)
    }

    /**
     * 获取血氧自动检测设置状态
     */
    override fun getSpO2AutoMeasureEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "bloodOxygenSwitch") {
            result.invoke(it)
        }
    }

    /**
     * 开启关闭压力的自动检测
     */
    override fun setPressureAutoCheckEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set("stressAutoMeasurementSwitch", setStatus, result)
    }

    /**
     * 开启关闭睡眠呼吸暂停检测
     */
    override fun setSleepBreathingPauseDetectEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set("sleepBreathePauseSwitch", setStatus, result)
    }

    /**
     * 开启关闭脉搏波
     */
    override fun setPulseWaveEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set("pulseWaveSwitch", setStatus, result)
    }

    /**
     * 开启关闭持续测量心率
     */
    override fun setContinuousMeasureHeartRateEnable(setStatus: Int, result: (Boolean) -> Unit) {
        // A dedicated store method for this switch; only result code 0 reports true.
        HiHealthDataStore.setContinueMeasureHeartRateEnable(
            app,
            setStatus
        ) { resultCode: Int, message: Any? ->
            LogUtil.i(TAG, "setContinueMeasureHeartRateEnable onResult:$resultCode")
            result.invoke(resultCode == 0)
        }
    }

    /**
     * 获取持续测量心率设置状态
     */
    override fun getContinuousMeasureHeartRateEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "continueMeasureHeartRateMode") {
            result.invoke(it)
        }
    }

    /**
     * 开启关闭抬腕亮屏
     */
    override fun setWristUpScreenLightEnable(setStatus: Int, result: (Boolean) -> Unit) {
        // Like the SpO2 switch, the write key here differs from the item name used to read the
        // state back.
        setDeviceSwitchEnable("auto_light_screen_enable", setStatus, result)
    }

    /**
     * 获取抬腕亮屏设置状态
     */
    override fun getWristUpScreenLightEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "autoLightScreenSwitch") {
            result.invoke(it)
        }
    }


    override fun getDeviceName(): String {
        return TAG
    }

    override fun getDeviceType(): Int {
        return WatchType.WATCH_D2.rawValue
    }

    /**
     * Returns true unconditionally, without asking the store.
     */
    override fun isWatchConnected(): Boolean {
        return true
    }


    /**
     * Turns the Int status into the Boolean the store expects: only 1 enables, so 0, 2 and -1 all
     * disable. Only result code 0 reports true.
     */
    private fun setDeviceSwitchEnable(
        enableStr: String,
        setStatus: Int,
        result: (Boolean) -> Unit
    ) {
        HiHealthDataStore.setDeviceSwitchEnable(
            app,
            enableStr,
            setStatus == 1
        ) { resultCode: Int, message: Any? ->
            LogUtil.i(TAG, "set$enableStr onResult:$resultCode")
            result.invoke(resultCode == 0)
        }
    }

    /**
     * Builds {"setItem": item, "setValue": {"setEnable": setStatus}} and sends it to
     * connectedDeviceMac. The Int is sent raw, so status 1 becomes "setEnable":1, unlike
     * setDeviceSwitchEnable, which reduces it to a Boolean.
     */
    private fun set(item: String, setStatus: Int, result: (Boolean) -> Unit) {
        var json = JSONObject()
        val setValue = JSONObject()
        try {
            json.put("setItem", item)
            setValue.put("setEnable", setStatus)
            json.put("setValue", setValue)
        } catch (e: JSONException) {
            e.printStackTrace()
            result.invoke(false)
        }
        LogUtil.w(TAG, "set json string$json")
        HiHealthDataStore.set(app, connectedDeviceMac, json.toString())
        { resultCode: Int, message: Any? ->
            LogUtil.i(TAG, "set->$item onResult:$resultCode")
            // Only code 0 counts as success; the message is only logged.
            result.invoke(resultCode == 0)
        }
    }

    private fun query(cxt: Context, mac: String, item: String, result: (Boolean) -> Unit) {
        val json = JSONObject()
        try {
            json.put("item", item)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogUtil.i(TAG, "query $json form $connectedDeviceMac")
        HiHealthDataStore.query(cxt, connectedDeviceMac, item)
        { resultCode: Int, message: Any? ->
            LogUtil.i(
                TAG, "mac $mac query:" + item + "-> onResult:" + resultCode +
                        " ; message:" + message
            )
            // A reply is used only when the code is 0 and the payload is a String. It is parsed as
            // a JSON object, and the value under the item's own key decides the result:
            // {"activeECGSwitch":1} gives true, while a value of 0 or a missing key gives false.
            if (resultCode == 0 && message != null && message is String) {
                // Nothing here catches a parse error, so a malformed String makes fromJson throw
                // inside the store's callback.
                val jsonObject = Gson().fromJson(
                    message,
                    JsonObject::class.java
                )
                var isEnable = false
                // Each listed item is read the same way, using the item name as the key, so a new
                // readable switch needs its name added to this list.
                when (item) {
                    "TRUSleepSwitch" -> isEnable =
                        if (jsonObject.has(item)) jsonObject[item].asInt == 1 else false

                    "bloodOxygenSwitch" -> isEnable =
                        if (jsonObject.has(item)) jsonObject[item].asInt == 1 else false

                    "continueMeasureHeartRateMode" -> isEnable =
                        if (jsonObject.has(item)) jsonObject[item].asInt == 1 else false

                    "autoLightScreenSwitch" -> isEnable =
                        if (jsonObject.has(item)) jsonObject[item].asInt == 1 else false

                    "sedentaryReminderSwitch" -> isEnable =
                        if (jsonObject.has(item)) jsonObject[item].asInt == 1 else false

                    "activeECGSwitch" -> isEnable =
                        if (jsonObject.has(item)) jsonObject[item].asInt == 1 else false

                    // 其他查询项不回调结果
                    else -> return@query
                }
                result.invoke(isEnable)
            } else {
                // A non-zero code, a null payload or a non-String payload all report false, so
                // false can mean either disabled or failed.
                result.invoke(false)
            }
        }
    }

    /**
     * Returns null for null input, for non-String input and for the literal "NO_DATA". Any other
     * String is parsed into clazz, and a malformed String makes Gson throw, because nothing here
     * catches it.
     */
    private fun <T> any2Json(data: Any?, clazz: Class<T>): T? {
        return if (data == null) null
        else {
            if (data is String && data != "NO_DATA") {
                Gson().fromJson(data, clazz)
            } else {
                null
            }
        }
    }
}
