/*
 * Adapts the IWatch interface to one watch model by forwarding each call to HiHealthDataStore and
 * turning its (code, message) callbacks into ResultData values or booleans. Health reads take one
 * of four paths: a HiHealthDataQuery with a sample type, a TdHealthDataQuery, a JSON request
 * naming an "item" sent with the connected MAC, or a dedicated store method for sleep, blood
 * pressure and ECG. Replies arrive as JSON strings and are parsed with Gson, either into one bean
 * through any2Json or into a list through a TypeToken. Switches are written through set,
 * setDeviceSwitchEnable or dedicated store calls, and read back through the private query. The
 * only mutable state is connectedDeviceMac, which every MAC-based request reads when it is built.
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
 * fit3手表适配
 */
class Fit3Watch(val app: Application, deviceMac: String) : IWatch {
    /**
     * Starts as the constructor value and is read each time a request is built rather than
     * captured, so requests made after updateConnectedMac go to the new MAC, while requests
     * already sent keep the old one.
     */
    var connectedDeviceMac: String = deviceMac
    companion object {
        /**
         * Used both as the log tag and as the device name that getDeviceName returns and
         * NotificationSettingHelper receives.
         */
        const val TAG = "fit3手表"
    }


    /**
     * Only swaps the stored MAC; no reconnect or store call happens here.
     */
    override fun updateConnectedMac(deviceMac: String){
        this.connectedDeviceMac = deviceMac
    }

    override fun isWatchConnected(): Boolean {
        // Returns true without asking the store, so callers cannot use it to detect a lost link.
        return true
    }

    override fun getDeviceType(): Int {
        return WatchType.WATCH_FIT3.rawValue
    }

    override fun getDeviceName(): String {
        return TAG
    }

    override fun setNotificationSwitch(enable: Boolean, result: (Boolean) -> Unit) {
        // Of the three notification calls, only the switch passes the MAC; the white-list set and
        // query pass only app and TAG.
        NotificationSettingHelper.setNotificationSwitch(app, connectedDeviceMac, enable, TAG, result)
    }

    override fun setNotificationWhiteList(packageNames: List<String>, result: (Boolean) -> Unit) {
        NotificationSettingHelper.setNotificationWhiteList(app, packageNames, TAG, result)
    }

    override fun queryNotificationWhiteList(result: (List<String>) -> Unit) {
        NotificationSettingHelper.queryNotificationWhiteList(app, TAG, result)
    }

    override fun queryNormalHealthData(
        startSecond: Long, endSecond: Long, result: (ResultData<HealthDataBean>) -> Unit
    ) {
        // The range is in seconds, unlike the blood pressure and temperature queries, which
        // convert to milliseconds; 4000 and 1000 are passed to the store as they are.
        val query = HiHealthDataQuery()
        query.sampleType = 4000
        query.startTime = startSecond//秒
        query.endTime = endSecond
        HiHealthDataStore.execQuery(app, query, 1000) { resultCode, dataMessage ->
            Log.i(TAG, "execQuery onResult: $resultCode data = $dataMessage")
            run {
                if (resultCode == 0) {
                    // On code 0 the message goes through any2Json, so a "NO_DATA" or non-string
                    // reply yields ResultData(0, null): success with no data. Any other code
                    // passes the store's message text on as the error.
                    result.invoke(ResultData(resultCode, any2Json(dataMessage, HealthDataBean::class.java)))
                } else {
                    result.invoke(ResultData(resultCode, null, "$dataMessage"))
                }
            }
        }
    }

    override fun queryActiveTimeData(
        startSecond: Long, endSecond: Long, result: (ResultData<ActiveTimeResult>) -> Unit
    ) {
        val query = HiHealthDataQuery()
        // Same flow as queryNormalHealthData with sample type 4001, parsed into ActiveTimeResult.
        query.sampleType = 4001
        query.startTime = startSecond//秒
        query.endTime = endSecond
        HiHealthDataStore.execQuery(app, query, 1000) { resultCode, dataMessage ->
            Log.i(TAG, "execQuery onResult: $resultCode data = $dataMessage")
            run {
                if (resultCode == 0) {
                    result.invoke(ResultData(resultCode, any2Json(dataMessage, ActiveTimeResult::class.java)))
                } else {
                    result.invoke(ResultData(resultCode, null, "$dataMessage"))
                }
            }
        }
    }


    /**
     * 查询深睡浅睡数据
     *
     * @param startSecond 秒
     * @param endSecond 秒
     */
    override fun queryCoreSleepData(
        startSecond: Long, endSecond: Long, age: Int, gender: Int,
        result: (ResultData<CoreSleepResult>) -> Unit
    ) {
        // Seconds are multiplied by 1000 only to format the log text; the store below receives the
        // raw seconds together with age and gender.
        LogUtil.i(
            TAG, "queryCoreSleepData->" +
                    "---start:${TimeStampUtils.formatMillisToDateTime(startSecond * 1000)}" +
                    "--end:${TimeStampUtils.formatMillisToDateTime(endSecond * 1000)}"
        )
        HiHealthDataStore.execQueryCoreSleepResult(
            app,
            startSecond,
            endSecond,
            age,
            gender
        ) { resultCode: Int, dataMessage: Any ->
            LogUtil.i(TAG, "execQueryCoreSleepResult-> onResult: $resultCode message: $dataMessage")
            // Only code 0 counts as success here, while the blood pressure, ECG and item queries
            // also accept 100000; on failure the store's message is dropped for a fixed text.
            if (resultCode == 0) {
                val data = any2Json(dataMessage, CoreSleepResult::class.java)
                result.invoke(ResultData(resultCode, data))
            } else {
                result.invoke(ResultData(resultCode, null, "查询睡眠数据失败"))
            }
        }
    }


    override fun queryPressData(
        startSecond: Long, endSecond: Long, result: (ResultData<List<PressDataResult>>) -> Unit
    ) {
        val query = HiHealthDataQuery()
        // Sample type 5000 with the range in seconds; the reply is expected to be a JSON array
        // rather than one object.
        query.sampleType = 5000
        query.startTime = startSecond//秒
        query.endTime = endSecond
        HiHealthDataStore.execQuery(app, query, 1000) { resultCode, data ->
            Log.i(TAG, "execQuery onResult: $resultCode data = $data")
            run {
                if (resultCode == 0) {
                    // A non-string reply or a parse exception gives a null list, but the
                    // ResultData still carries the success code, so callers see success with no
                    // data.
                    val pressDataResultList = if (data is String) {
                        try {
                            // The anonymous TypeToken subclass keeps the element type at runtime,
                            // so Gson builds PressDataResult items instead of generic maps.
                            val collectionType = object : TypeToken<List<PressDataResult?>?>() {}.type
                            Gson().fromJson<List<PressDataResult>>(data, collectionType)
                        } catch (e: Exception) {
                            println("查询压力数据 失败")
                            null
                        }
                    } else {
                        null
                    }
                    result.invoke(ResultData(resultCode, pressDataResultList))
                } else {
                    result.invoke(ResultData(resultCode, null, "$data"))
                }
            }
        }
    }


    override fun queryBloodPressureData(
        startSecond: Long, endSecond: Long, result: (ResultData<List<BloodPressureResult>>) -> Unit
    ) {
        // This store call takes milliseconds, so 1700000000 seconds becomes 1700000000000.
        HiHealthDataStore.getBloodPressureData(
            app,
            startSecond * 1000L,
            endSecond * 1000L
        ) { resultCode: Int, dataMessage: Any ->
            LogUtil.d(
                TAG,
                "queryBloodPressureData onResult: $resultCode message: $dataMessage"
            )
            // Codes 0 and 100000 are both treated as success and parsed; every other code gets a
            // fixed error text.
            if (resultCode == 0 || resultCode == 100000) {
                // Same list-parsing rule as the pressure query: a non-string reply or bad JSON
                // leaves data null under a success code, and here the exception is printed.
                val bloodPressureResultList = if (dataMessage is String) {
                    try {
                        val collectionType = object : TypeToken<List<BloodPressureResult?>?>() {}.type
                        Gson().fromJson<List<BloodPressureResult>>(dataMessage, collectionType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                result.invoke(ResultData(resultCode, bloodPressureResultList))
            } else {
                result.invoke(ResultData(resultCode, null, "查询血压数据失败"))
            }
        }
    }

    /**
     * 查询体温数据
     *
     * @param startSecond 秒
     * @param endSecond 秒
     */
    override fun queryTemperatureData(
        startSecond: Long, endSecond: Long, result: (ResultData<TemperatureResult>) -> Unit
    ) {
        val query = TdHealthDataQuery()
        // The Td query takes milliseconds; msgType 1 and digiTypeId 400011 are passed as they are.
        query.startTime = startSecond * 1000L
        query.endTime = endSecond * 1000L
        query.msgType = 1
        query.digiTypeId = 400011
        // This callback's message is nullable; any2Json returns null for it, so a null message
        // with status 0 becomes success with no data.
        HiHealthDataStore.execTdQuery(app, query) { status, dataMessage: Any? ->
            Log.i(TAG, " getTdHistoryData onResult: $status message: $dataMessage")
            if (status == 0) {
                val data = any2Json(dataMessage, TemperatureResult::class.java)
                result.invoke(ResultData(status, data))
            } else {
                result.invoke(ResultData(status, null, "查询体温数据失败"))
            }
        }
    }


    override fun queryECGData(
        startSecond: Long, endSecond: Long, result: (ResultData<ECGResult>) -> Unit
    ) {
        // The ECG history call receives the range in seconds, unchanged, plus a true flag.
        HiHealthDataStore.queryHistoryEcgData(
            app,
            startSecond,
            endSecond,
            true
        ) { resultCode: Int, dataMessage: Any ->
            Log.i(
                TAG, " queryHistoryEcgData onResult: $resultCode " +
                        "message = $dataMessage"
            )
            // Codes 0 and 100000 are both success; the reply goes through any2Json, so "NO_DATA"
            // yields null data.
            if (resultCode == 0 || resultCode == 100000) {
                val data = any2Json(dataMessage, ECGResult::class.java)
                result.invoke(ResultData(resultCode, data))
            } else {
                result.invoke(ResultData(resultCode, null, "查询心电图数据失败"))
            }
        }
    }


    /**
     * 查询历史HRV
     *
     * @param startSecond 秒
     * @param endSecond 秒
     */
    override fun queryHRVData(
        startSecond: Long, endSecond: Long, result: (ResultData<List<HRVResult>>) -> Unit
    ) {
        // Builds {"item":"historyBreathHrvData","value":{"startTime":ms,"endTime":ms}}; a
        // JSONException is only printed, and the request still goes out with the fields put so
        // far.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("item", "historyBreathHrvData")
            val value = JSONObject()
            value.put("startTime", startSecond * 1000L)
            value.put("endTime", endSecond* 1000L)
            jsonObject.put("value", value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.e(TAG, "query $jsonObject")
        // Unlike the switch reads, the full JSON text is sent, addressed to connectedDeviceMac.
        HiHealthDataStore.query(
            app,
            connectedDeviceMac,
            jsonObject.toString()
        ) { resultCode: Int, dataMessage: Any ->
            run {
                Log.e(TAG, "query code = $resultCode data = $dataMessage")
                if (resultCode == 0 || resultCode == 100000) {
                    // The reply is parsed as a list of HRVResult; as with pressure, a failed parse
                    // gives null data under a success code.
                    val data = if (dataMessage is String) {
                        try {
                            val arrayListType = object : TypeToken<List<HRVResult?>?>() {}.type
                            Gson().fromJson<List<HRVResult>>(dataMessage, arrayListType)
                        } catch (e: Exception) {
                            println("查询hrv数据 失败")
                            null
                        }
                    } else {
                        null
                    }
                    result.invoke(ResultData(resultCode, data))
                } else {
                    result.invoke(ResultData(resultCode, null, "查询hrv数据失败"))
                }
            }
        }
    }

    /**
     * 微体检
     *
     * @param startSecond 秒
     * @param endSecond 秒
     */
    override fun queryHealthCheckData(
        startSecond: Long, endSecond: Long, result: (ResultData<HealthCheckResult>) -> Unit
    ) {
        val jsonObject = JSONObject()
        try {
            // This request puts startTime and endTime in seconds, unchanged, while the HRV,
            // breathing-pause and pulse-wave requests put milliseconds.
            jsonObject.put("item", "healthCheckData")
            val value = JSONObject()
            value.put("startTime", startSecond)
            value.put("endTime", endSecond)
            jsonObject.put("value", value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.e(TAG, "query $jsonObject")
        HiHealthDataStore.query(
            app, connectedDeviceMac, jsonObject.toString()
        ) { resultCode: Int, dataMessage: Any ->
            run {
                Log.e(TAG, "query code = $resultCode data = $dataMessage")
                // Only code 100000 is success here, so a reply with code 0 falls to the failure
                // branch, e.g. ResultData(0, null, message).
                if (resultCode == 100000) {
                    val data = any2Json(dataMessage, HealthCheckResult::class.java)
                    result.invoke(ResultData(resultCode, data))
                } else {
                    // A string message from the store is passed on as the error text; any other
                    // message type is replaced by the fixed text.
                    result.invoke(ResultData(
                        resultCode,
                        null,
                        if (dataMessage != null && dataMessage is String) dataMessage else "查询微体检数据失败"
                    ))
                }
            }
        }
    }

    /**
     * 查询历史睡眠呼吸暂停数据
     *
     * @param startSecond 秒
     * @param endSecond 秒
     */
    override fun queryCoreSleepBreatheStopData(
        startSecond: Long, endSecond: Long, result: (ResultData<CoreSleepBreatheStopResult>) -> Unit
    ) {
        // Builds the "sleepBreathePauseData" request with millisecond bounds; success on 0 or
        // 100000, with the reply parsed by any2Json.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("item", "sleepBreathePauseData")
            val value = JSONObject()
            value.put("startTime", startSecond * 1000L)
            value.put("endTime", endSecond * 1000L)
            jsonObject.put("value", value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.e(TAG, "query $jsonObject")
        HiHealthDataStore.query(
            app, connectedDeviceMac, jsonObject.toString()
        ) { resultCode: Int, dataMessage: Any ->
            Log.e(TAG, "query code = $resultCode data = $dataMessage")
            if (resultCode == 0 || resultCode == 100000) {
                val data = any2Json(dataMessage, CoreSleepBreatheStopResult::class.java)
                result.invoke(ResultData(resultCode, data))
            } else {
                result.invoke(ResultData(resultCode, null, "查询历史睡眠呼吸暂停数据失败"))
            }
        }
    }

    /**
     * 查询脉搏波数据
     *
     * @param startSecond 秒
     * @param endSecond 秒
     */
    override  fun queryPulseWaveData(
        startSecond: Long, endSecond: Long, result: (ResultData<PulseWaveDataResult>) -> Unit
    ) {
        // Same request shape and code handling as the breathing-pause query, with item
        // "pulseWaveData" and PulseWaveDataResult as the parsed type.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("item", "pulseWaveData")
            val value = JSONObject()
            value.put("startTime", startSecond * 1000L)
            value.put("endTime", endSecond * 1000L)
            jsonObject.put("value", value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.e(TAG, "query $jsonObject")
        HiHealthDataStore.query(
            app, connectedDeviceMac, jsonObject.toString()
        ) { resultCode: Int, dataMessage: Any ->
            Log.e(TAG, "query code = $resultCode data = $dataMessage")
            if (resultCode == 0 || resultCode == 100000) {
                val data = any2Json(dataMessage, PulseWaveDataResult::class.java)
                result.invoke(ResultData(resultCode, data))
            } else {
                result.invoke(ResultData(resultCode, null, "查询历史睡眠呼吸暂停数据失败"))
            }
        }
    }

    /**
     * 同步用户信息到手表
     *
     * @param app 上下文
     * @param userInfo 用户信息
     * @param onSuccess 成功返回
     * @param onError 错误返回
     */
    override fun setDeviceUserInfo(
        app: Application, userInfo: HiHealthUserInfoDatas, onSuccess: (Int) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        // The app parameter shadows the class's app property, so the store receives the caller's
        // Application. Only code 0 reaches onSuccess; a null message reaches onError as the text
        // "null".
        HiHealthDataStore.setDeviceUserInfo(app, userInfo) { resultCode, message ->
            if (resultCode == 0) {
                onSuccess.invoke(resultCode)
            } else {
                onError.invoke(resultCode, "${message?.toString()}")
            }
        }
    }

    override fun setCoreSleepEnable(setStatus: Int, result: (Boolean) -> Unit) {
        HiHealthDataStore.setCoreSleepEnable(app, setStatus) { resultCode, message ->
            LogUtil.d(TAG, "setCoreSleepEnable: setStatus = $setStatus, resultCode = $resultCode, message = $message")
            // true only for code 0; the message is only logged.
            result.invoke(resultCode == 0)
        }
    }

    override fun getCoreSleepEnable(result: (Boolean) -> Unit) {
        // Reads the "TRUSleepSwitch" item, while setCoreSleepEnable writes through a dedicated
        // store call with the raw Int.
        query(app, connectedDeviceMac, "TRUSleepSwitch") {
            result.invoke(it)
        }
    }

    /**
     * setStatus goes into the JSON unchanged as setEnable; the callback is true only when the
     * store answers 0.
     */
    override fun setECGEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set("activeECGSwitch", setStatus) {
            result.invoke(it)
        }
    }

    override fun getECGEnable(result: (Boolean) -> Unit) {
        // Reads the same "activeECGSwitch" key that setECGEnable writes.
        query(app, connectedDeviceMac, "activeECGSwitch") {
            result.invoke(it)
        }
    }

    override fun setSitReminderEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set("sedentaryReminderSwitch", setStatus) {
            result.invoke(it)
        }
    }

    override fun getSitReminderEnable(result: (Boolean) -> Unit) {
        // Reads the same "sedentaryReminderSwitch" key that setSitReminderEnable writes.
        query(app, connectedDeviceMac, "sedentaryReminderSwitch") {
            result.invoke(it)
        }
    }

    override fun setSpO2AutoMeasureEnable(setStatus: Int, result: (Boolean) -> Unit) {
        // Writes through the named-switch path with "auto_spo2_measure_enable", while the getter
        // reads the differently named item "bloodOxygenSwitch".
        setDeviceSwitchEnable("auto_spo2_measure_enable", setStatus, result)
    }

    override fun getSpO2AutoMeasureEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "bloodOxygenSwitch") {
            result.invoke(it)
        }
    }

    override fun setPressureAutoCheckEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set("stressAutoMeasurementSwitch", setStatus) {
            result.invoke(it)
        }
    }

    /**
     * Fit3 has no HRV switch to set, so success is reported at once.
     */
    override fun setHRVEnable(setStatus: Int, result: (Boolean) -> Unit) {
        //不用设置
        result.invoke(true)
    }

    override fun setSleepBreathingPauseDetectEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set("sleepBreathePauseSwitch", setStatus) {
            result.invoke(it)
        }
    }

    override fun setPulseWaveEnable(setStatus: Int, result: (Boolean) -> Unit) {
        set("pulseWaveSwitch", setStatus) {
            result.invoke(it)
        }
    }

    override fun setContinuousMeasureHeartRateEnable(setStatus: Int, result: (Boolean) -> Unit) {
        // Uses a dedicated store call with the raw Int; the getter reads
        // "continueMeasureHeartRateMode" through query, and the message is ignored.
        HiHealthDataStore.setContinueMeasureHeartRateEnable(app, setStatus) { resultCode, message ->
            LogUtil.i(TAG, "setContinueMeasureHeartRateEnable onResult:$resultCode")
            result.invoke(resultCode == 0)
        }
    }

    override fun getContinuousMeasureHeartRateEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "continueMeasureHeartRateMode") {
            result.invoke(it)
        }
    }

    override fun setWristUpScreenLightEnable(setStatus: Int, result: (Boolean) -> Unit) {
        // Writes "auto_light_screen_enable" through setDeviceSwitchEnable, while the getter reads
        // "autoLightScreenSwitch".
        setDeviceSwitchEnable("auto_light_screen_enable", setStatus, result)
    }

    override fun getWristUpScreenLightEnable(result: (Boolean) -> Unit) {
        query(app, connectedDeviceMac, "autoLightScreenSwitch") {
            result.invoke(it)
        }
    }

    /**
     * Sends the switch name with a boolean rather than an Int: only setStatus 1 means on, so 0, 2
     * or -1 all turn the switch off. The callback is true only for code 0.
     */
    private fun setDeviceSwitchEnable(
        enableStr: String,
        setStatus: Int,
        result: (Boolean) -> Unit,
    ) {
        HiHealthDataStore.setDeviceSwitchEnable(app, enableStr, setStatus == 1) { resultCode, message ->
            LogUtil.i(TAG, "set${enableStr} onResult:$resultCode")
            result.invoke(resultCode==0)
        }
    }

    /**
     * Sends {"setItem":item,"setValue":{"setEnable":setStatus}} to connectedDeviceMac; setStatus
     * is not range-checked, so any Int is forwarded as it is.
     */
    private fun set(
        item: String,
        setStatus: Int,
        result: (Boolean) -> Unit
    ) {
        val jsonObject = JSONObject()
        val value = JSONObject()
        try {
            jsonObject.put("setItem", item)
            value.put("setEnable", setStatus) //int类型 1是打开 0是关闭
            jsonObject.put("setValue", value)
        } catch (e: JSONException) {
            e.printStackTrace()
            result.invoke(false)
        }
        LogUtil.w(TAG, "set json string$jsonObject")
        HiHealthDataStore.set(
            app, connectedDeviceMac, jsonObject.toString()
        ) { errCode, data ->
            LogUtil.i(TAG, "set->$item onResult:$errCode")
            // True only for code 0; the reply data is logged by code only and not inspected.
            result.invoke(errCode == 0)
        }
    }

    /**
     * Reads one on/off item from the watch. The reply reaches result only for the six items
     * listed below; for any other item result is never invoked, so a new getter must add its item
     * there.
     */
    private fun query(
        cxt: Context,
        mac: String,
        item: String,
        result: (Boolean) -> Unit
    ) {
        // obj is used only in the log line; the store call below receives the bare item string as
        // its request.
        val obj = JSONObject()
        try {
            obj.put("item", item)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogUtil.i(TAG, "query $obj form $connectedDeviceMac")
        // The mac argument appears only in the log; the request always goes to connectedDeviceMac.
        HiHealthDataStore.query(cxt, connectedDeviceMac, item) { errCode, data ->
            run {
                LogUtil.i(TAG, "mac $mac query:$item-> onResult:$errCode ; message:${data.toString()}")
                if (errCode == 0) {
                    if (data != null && data is String) {
                        // The reply is read as a JSON object keyed by the item name itself.
                        val json = Gson().fromJson(data, JsonObject::class.java)
                        // 未知的开关项不回调
                        when (item) {
                            "TRUSleepSwitch" -> {
                            }
                            "autoLightScreenSwitch" -> {
                            }
                            "bloodOxygenSwitch" -> {
                            }
                            "continueMeasureHeartRateMode" -> {
                            }
                            "sedentaryReminderSwitch" -> {}
                            "activeECGSwitch" -> {}
                            else -> return@query
                        }
                        // True only when the reply has a key equal to item whose value reads as
                        // the Int 1: {"activeECGSwitch":1} gives true, and {"activeECGSwitch":0}
                        // or a missing key gives false.
                        result.invoke(if (json.has(item) && json[item]
                                .asInt == 1
                        ) true else false)
                    } else {
                        // A null or non-string reply under code 0 also gives false, the same as a
                        // failing code, so callers cannot tell "off" from an error.
                        result.invoke(false)
                    }
                } else {
                    result.invoke(false)
                }
            }
        }
    }


    /**
     * Returns null for a null reply, a non-string reply or the exact text "NO_DATA"; any other
     * string is parsed into clazz by Gson. A malformed string makes Gson throw, and nothing here
     * catches it.
     */
    private fun <T> any2Json(data: Any?, clazz: Class<T>): T? {
        return if (data != null) {
            if (data is String && data != "NO_DATA") Gson().fromJson(data, clazz) else null
        } else null
    }


}
