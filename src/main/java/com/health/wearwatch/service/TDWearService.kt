/*
 * Wraps the HiHealthDataStore device kit behind the IDeviceService interface, so callers get plain
 * success and error callbacks instead of raw (code, value) pairs. Each method builds a request (a
 * switch key, a small JSON body or a HiHealthDataQuery), fires the asynchronous store call and
 * routes the reply: code 0 goes to onSuccess, anything else goes to onError with the code and the
 * value's text. Replies that carry a model are parsed with Gson through jsonToClass. The object
 * holds only constants, so calls are independent and can be made in any order.
 */
package com.health.wearwatch.service

import android.app.Application
import android.os.Bundle

import com.google.gson.Gson
import com.health.wearwatch.model.AutoLightScreenSwitch
import com.health.wearwatch.model.ContinueMeasureHeartRateMode
import com.health.wearwatch.model.DeviceInfoData
import com.health.wearwatch.model.QueryNormalData
import com.health.wearwatch.model.SedentaryReminderSwitch
import com.health.wearwatch.model.SleepData
import com.health.wearwatch.model.StressData
import com.health.wearwatch.model.TRUSleepSwitch
import com.health.wearwatch.utils.LogUtil
import com.tdtech.iwear.HiHealthDataQuery
import com.tdtech.iwearkit.data.HiHealthUserInfoDatas
import com.tdtech.iwearkit.data.store.HiHealthDataStore

import org.json.JSONException
import org.json.JSONObject

object TDWearService : IDeviceService {

  const val TAG = "TDWearService"
  /**
   * Sent to onError when the store reports code 0 but the reply cannot be turned into the model,
   * so in that case onError receives code 0 together with this message.
   */
  private const val ERROR_DATA_PARSING = "Data Parsing Exception"

  override fun getDeviceList(app: Application, onSuccess: (Array<DeviceInfoData>) -> Unit, onError: (Int, String) -> Unit) {
    HiHealthDataStore.getDeviceList(app) { code, data ->
      LogUtil.d(TAG, "getDeviceList:$code:::$data")
      if (code == 0) {
        // T is resolved to DeviceInfoData[] here, so the reply has to be a JSON array; a single
        // object or unparsable text ends in the parsing-error branch.
        jsonToClass<Array<DeviceInfoData>>(data.toString())?.let {
          onSuccess.invoke(it)
        } ?: onError.invoke(code, ERROR_DATA_PARSING)
      } else {
        onError.invoke(code, "$data")
      }
    }
  }

  override fun setRaiseWristSwitchEnable(app: Application, openOrClose: Boolean, onSuccess: (String) -> Unit, onError: (Int, String) -> Unit) {
    // The string key picks which device setting is toggled; setBloodOSwitchEnable and
    // setLongSitSwitch use the same call with their own keys, and here the success callback gets
    // the reply value as text.
    HiHealthDataStore.setDeviceSwitchEnable(app,
      "auto_light_screen_enable",
      openOrClose) { code, v ->
      LogUtil.d(TAG, "setDeviceSwitchEnable:$code:::$v")
      if (code == 0) {
        onSuccess.invoke(v.toString())
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun setBloodOSwitchEnable(app: Application, openOrClose: Boolean, onSuccess: (String) -> Unit, onError: (Int, String) -> Unit) {
    HiHealthDataStore.setDeviceSwitchEnable(app,
      "auto_spo2_measure_enable",
      openOrClose) { code, v ->
      LogUtil.d(TAG, "setDeviceSwitchEnable:$code:::$v")
      if (code == 0) {
        onSuccess.invoke(v.toString())
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun queryNormalData(
    app: Application,
    startTime: Long,
    endTime: Long,
    timeOut: Int,
    onSuccess: (QueryNormalData) -> Unit,
    onError: (Int, String) -> Unit
  ) {
    // The sample type value selects the kind of record execQuery returns; queryStressData builds
    // the same query with a different type, and the time bounds are passed through unchanged.
    val query = HiHealthDataQuery().apply {
      sampleType = 4000
      setStartTime(startTime)
      setEndTime(endTime)
    }
    // timeOut is handed to the store as is, and no extra timer is kept here.
    HiHealthDataStore.execQuery(app, query, timeOut) { code, v ->
      if (code == 0) {
        jsonToClass<QueryNormalData>(v.toString())?.let {
          onSuccess.invoke(it)
        } ?: onError.invoke(code, ERROR_DATA_PARSING)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun queryRaiseWrist(
    app: Application,
    mac: String,
    onSuccess: (AutoLightScreenSwitch) -> Unit,
    onError: (Int, String) -> Unit
  ) {
    // The request body becomes {"item":"autoLightScreenSwitch"}; if put threw, the query would
    // still be sent with the object as it stood.
    val data = JSONObject()
    try {
      data.put("item", "autoLightScreenSwitch")
    } catch (e: Exception) {
      e.printStackTrace()
    }
    HiHealthDataStore.query(app, mac, data.toString()) { code, v ->
      LogUtil.d(TAG, "queryRaiseWrist:$code:::$v")
      if (code == 0) {
        jsonToClass<AutoLightScreenSwitch>(v.toString())?.let {
          onSuccess.invoke(it)
        } ?: onError.invoke(code, ERROR_DATA_PARSING)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun queryScientificSleep(
    app: Application, mac: String, onSuccess: (TRUSleepSwitch) -> Unit, onError: (Int, String) -> Unit
  ) {
    val data = JSONObject()
    try {
      data.put("item", "TRUSleepSwitch")
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    HiHealthDataStore.query(app, mac, data.toString()) { code, v ->
      LogUtil.d(TAG, "queryScientificSleep: $code:::$v")
      if (code == 0) {
        jsonToClass<TRUSleepSwitch>(v.toString())?.let {
          onSuccess.invoke(it)
        } ?: onError.invoke(code, ERROR_DATA_PARSING)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun setScientificSleep(
    app: Application, openOrClose: Boolean, onSuccess: (Any) -> Unit, onError: (Int, String) -> Unit
  ) {
    // The Boolean becomes 1 or 0 for the store; on success the callback receives the code (0)
    // rather than the reply value.
    HiHealthDataStore.setCoreSleepEnable(app, if (openOrClose) 1 else 0) { code, v ->
      LogUtil.d(TAG, "setCoreSleepEnable: $code")
      if (code == 0) {
        onSuccess.invoke(code)
      } else {
        // The error text is just the numeric code, so for code 3 the message is "3" and the reply
        // value is not passed on.
        onError.invoke(code, "$code")
      }
    }
  }

  override fun setLongSitSwitch(
    app: Application, openOrClose: Boolean, onSuccess: (Int) -> Unit, onError: (Int, String) -> Unit
  ) {
    HiHealthDataStore.setDeviceSwitchEnable(app, "activity_reminder_enable", openOrClose) { code, v ->
      LogUtil.d(TAG, "setLongSitSwitch: $code")
      if (code == 0) {
        onSuccess.invoke(code)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun queryLongSitSwitch(
    app: Application, mac: String, onSuccess: (SedentaryReminderSwitch) -> Unit, onError: (Int, String) -> Unit
  ) {
    val data = JSONObject()
    try {
      data.put("item", "sedentaryReminderSwitch")
      // Unlike the other queries, the store call sits inside the try, so an exception thrown while
      // sending is only printed and neither callback runs.
      HiHealthDataStore.query(app, mac, data.toString()) { code, v ->
        LogUtil.d(TAG, "setLongSitSwitch: $code:::$v")
        // Parsing happens before the code is checked, so on a nonzero code the reply is still
        // parsed, but the result is dropped and the raw text goes to onError.
        val result = jsonToClass<SedentaryReminderSwitch>(v.toString())
        if (code == 0) {
          result?.let {
            onSuccess.invoke(it)
          } ?: onError.invoke(code, ERROR_DATA_PARSING)
        } else {
          onError.invoke(code, v.toString())
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun queryHrMeasureMode(
    app: Application,
    mac: String,
    onSuccess: (ContinueMeasureHeartRateMode) -> Unit,
    onError: (Int, String) -> Unit
  ) {
    val data = JSONObject()
    try {
      // The body becomes {"item":"continueMeasureHeartRateMode"} and is sent to the device
      // identified by mac.
      data.put("item", "continueMeasureHeartRateMode")
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    HiHealthDataStore.query(
      app, mac, data.toString()
    ) { code, v ->
      LogUtil.d(TAG, "queryHrMeasureMode: $code:::$v")
      if (code == 0) {
        jsonToClass<ContinueMeasureHeartRateMode>(v.toString())?.let {
          onSuccess.invoke(it)
        } ?: onError.invoke(code, ERROR_DATA_PARSING)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun queryStressData(
    app: Application,
    startTime: Long,
    endTime: Long,
    timeOut: Int,
    onSuccess: (StressData) -> Unit,
    onError: (Int, String) -> Unit
  ) {
    val query = HiHealthDataQuery().apply {
      sampleType = 5000
      setStartTime(startTime)
      setEndTime(endTime)
    }
    HiHealthDataStore.execQuery(app, query, timeOut) { code, v ->
      if (code == 0) {
        jsonToClass<StressData>(v.toString())?.let {
          onSuccess.invoke(it)
        } ?: onError.invoke(code, ERROR_DATA_PARSING)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun querySleepData(
    app: Application,
    startTime: Long,
    endTime: Long,
    age: Int,
    gender: Int,
    onSuccess: (SleepData) -> Unit,
    onError: (Int, String) -> Unit
  ) {
    // Age and gender are forwarded unchanged with the time range, and the reply is parsed as
    // SleepData.
    HiHealthDataStore.execQueryCoreSleepResult(
      app, startTime, endTime, age, gender
    ) { code, v ->
      if (code == 0) {
        jsonToClass<SleepData>(v.toString())?.let {
          onSuccess.invoke(it)
        } ?: onError.invoke(code, ERROR_DATA_PARSING)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun queryBatteryInfo(app: Application, onSuccess: (String) -> Unit, onError: (Int, String) -> Unit) {
    // The battery reply is not parsed, and callers receive whatever text the store returns.
    HiHealthDataStore.getBatteryInfo(app) { code, v ->
      if (code == 0) {
        onSuccess.invoke(v.toString())
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun setStressAutoMeasure(
    app: Application, mac: String, switchState: Boolean, onSuccess: (Any) -> Unit, onError: (Int, String) -> Unit
  ) {
    val data = JSONObject()
    val dataValue = JSONObject()
    try {
      // Builds {"setItem":"stressAutoMeasurementSwitch","setValue":{"setEnable":1}} when
      // switchState is true, or with 0 when it is false.
      data.put("setItem", "stressAutoMeasurementSwitch")
      dataValue.put("setEnable", if (switchState) 1 else 0)
      data.put("setValue", dataValue)
      // Because set is called inside the try, a JSONException while building the body skips the
      // call entirely and no callback fires.
      HiHealthDataStore.set(app, mac, data.toString()) { code, v ->
        LogUtil.i("set setPressureSwitch $code $v")
        if (code == 0) {
          onSuccess.invoke(v.toString())
        } else {
          onError.invoke(code, v.toString())
        }
      }
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  override fun connectDevice(
    app: Application, mac: String, deviceName: String, onSuccess: (Int) -> Unit, onError: (Int, String) -> Unit
  ) {
    // The store takes the device name before the mac, the reverse of this method's parameter
    // order, so the two must not be swapped.
    HiHealthDataStore.connectDevice(
      app, deviceName, mac
    ) { code, v ->
      if (code == 0) {
        onSuccess.invoke(code)
      } else {
        // A null reply value is replaced by a fixed fallback message, so onError always gets
        // non-null text.
        onError.invoke(code, "${v ?: "连接失败"}")
      }
    }
  }

  override fun disconnectDevice(app: Application, mac: String, onSuccess: (Int) -> Unit, onError: (Int, String) -> Unit) {
    // Disconnect, unbind, notification, shake, user info and heart-rate mode all follow the same
    // shape: arguments go straight to the store, and success reports only the code.
    HiHealthDataStore.disconnectDevice(
      app, mac
    ) { code, v ->
      if (code == 0) {
        onSuccess.invoke(code)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun unbindDevice(app: Application, mac: String, onSuccess: (Int) -> Unit, onError: (Int, String) -> Unit) {
    HiHealthDataStore.unbindDevice(
      app, mac
    ) { code, v ->
      if (code == 0) {
        onSuccess.invoke(code)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun sendNotificationToDevice(app: Application, bundle: Bundle, onSuccess: (Int) -> Unit, onError: (Int, String) -> Unit) {
    HiHealthDataStore.sendNotificationToDevice(app, bundle) { code, v ->
      if (code == 0) {
        onSuccess.invoke(code)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun activeShake(
    app: Application,
    isShake: Boolean,
    shakeNumber: Int,
    shakeDuration: Int,
    shakeStrength: Int,
    onSuccess: (Int) -> Unit,
    onError: (Int, String) -> Unit
  ) {
    // The shake count, duration and strength are forwarded without range checks, so any limits are
    // left to the store.
    HiHealthDataStore.activeShake(
      app, isShake, shakeNumber, shakeDuration, shakeStrength
    ) { code, v ->
      if (code == 0) {
        onSuccess.invoke(code)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  /**
   * Sends {"setItem":item,"setValue":{"deviceId":mac}}, and the mac is used both as the target and
   * inside the value.
   */
  override fun sigleMeasurement(app: Application, item: String, mac: String, onSuccess: (Int) -> Unit, onError: (Int, String) -> Unit) {
    val data = JSONObject()
    val dataValue = JSONObject()
    try {
      data.put("setItem", item)
      dataValue.put("deviceId", mac)
      data.put("setValue", dataValue)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    // This call sits outside the try, so the request is still sent even if building the body
    // failed partway.
    HiHealthDataStore.set(app, mac, data.toString()) { code, v ->
      if (code == 0) {
        onSuccess.invoke(code)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  override fun setDeviceUserInfo(app: Application, userInfo: HiHealthUserInfoDatas, onSuccess: (Int) -> Unit, onError: (Int, String) -> Unit) {
    HiHealthDataStore.setDeviceUserInfo(app, userInfo) { code, v ->
      if (code == 0) {
        onSuccess.invoke(code)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  /**
   * type is passed through unchecked, so its meaning and valid values are whatever the store
   * accepts.
   */
  override fun setContinueMeasureHeartRateEnable(app: Application, type: Int, onSuccess: (Int) -> Unit, onError: (Int, String) -> Unit) {
    HiHealthDataStore.setContinueMeasureHeartRateEnable(app, type) { code, v ->
      if (code == 0) {
        onSuccess.invoke(code)
      } else {
        onError.invoke(code, v.toString())
      }
    }
  }

  // Parses JSON into T; returns null when parsing fails
  private inline fun <reified T> jsonToClass(jsonStr: String): T? {
    // A new Gson is built on each call, and because the function is inline and reified,
    // T::class.java is fixed at each call site.
    return try {
      val gson = Gson()
      // Gson returns null for empty input without throwing, so an empty reply reaches callers as
      // the parsing-error case, just like malformed JSON caught below.
      gson.fromJson(jsonStr, T::class.java)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }
}
