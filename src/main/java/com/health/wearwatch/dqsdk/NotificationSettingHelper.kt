/*
 * Builds JSON requests for the notification on/off switch and the notification package whitelist,
 * sends them through HiHealthDataStore, and turns its asynchronous result codes into simple
 * callback values. Result code 0 counts as success. Any other code, a thrown exception or an
 * unusable reply becomes false or an empty list. The tag argument only labels log lines. Whitelist
 * entries travel as an array of objects keyed by package_name, both when written and when read
 * back.
 */
package com.health.wearwatch.dqsdk

import android.app.Application
import com.health.wearwatch.utils.LogUtil
import com.tdtech.iwearkit.data.store.HiHealthDataStore
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 统一封装通知开关以及白名单相关逻辑。
 */
object NotificationSettingHelper {

    private const val PACKAGE_NAME_KEY = "package_name"

    fun setNotificationSwitch(
        app: Application,
        deviceMac: String,
        enable: Boolean,
        tag: String,
        result: (Boolean) -> Unit
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("setItem", "notificationSwitch")
            // The device expects the switch as 1 or 0 under setItem notificationSwitch, and the
            // request is sent to the given MAC.
            jsonObject.put("setValue", if (enable) 1 else 0)
        } catch (e: JSONException) {
            LogUtil.e(tag, "setNotificationSwitch build json failed: ${e.message}")
            result(false)
            return
        }

        LogUtil.i(tag, "setNotificationSwitch $jsonObject")
        try {
            HiHealthDataStore.set(app, deviceMac, jsonObject.toString()) { resultCode, data ->
                LogUtil.i(tag, "setNotificationSwitch onResult: code=$resultCode data=$data")
                // Only result code 0 counts as success, and data is only logged.
                result(resultCode == 0)
            }
        } catch (e: Exception) {
            LogUtil.e(tag, "setNotificationSwitch failed", e)
            result(false)
        }
    }

    fun setNotificationWhiteList(
        app: Application,
        packageNames: List<String>,
        tag: String,
        result: (Boolean) -> Unit
    ) {
        val jsonArray = JSONArray()
        // Names are trimmed, blanks are dropped and duplicates are removed in first-seen order,
        // e.g. [" a ", "", "a", "b"] becomes [{"package_name":"a"},{"package_name":"b"}], and an
        // empty input sends an empty array.
        packageNames
            .asSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .forEach { pkg ->
                jsonArray.put(JSONObject().put(PACKAGE_NAME_KEY, pkg))
            }
        LogUtil.i(tag, "setNotificationWhiteList $jsonArray")
        try {
            HiHealthDataStore.setNotificationWhiteList(app, jsonArray.toString()) { resultCode, data ->
                LogUtil.i(tag, "setNotificationWhiteList onResult: resultCode=$resultCode message=${data}")
                result(resultCode == 0)
            }
        } catch (e: Exception) {
            LogUtil.e(tag, "setNotificationWhiteList failed", e)
            result(false)
        }
    }

    fun queryNotificationWhiteList(
        app: Application,
        tag: String,
        result: (List<String>) -> Unit
    ) {
        try {
            HiHealthDataStore.queryNotificationWhiteList(app) { resultCode, message ->
                LogUtil.i(tag, "queryNotificationWhiteList onResult: resultCode=$resultCode message=${message}")
                // A payload that is not a String is treated like a failure and yields an empty
                // list.
                if (resultCode == 0 && message is String) {
                    val packages = parsePackageNames(message)
                    result(packages)
                } else {
                    result(emptyList())
                }
            }
        } catch (e: Exception) {
            LogUtil.e(tag, "queryNotificationWhiteList failed", e)
            result(emptyList())
        }
    }

    /**
     * Entries that are not objects or that have a blank package_name are skipped, and duplicates
     * are removed. Malformed JSON gives an empty list rather than throwing.
     */
    private fun parsePackageNames(json: String): List<String> {
        return try {
            val array = JSONArray(json)
            buildList {
                for (index in 0 until array.length()) {
                    val packageName = array.optJSONObject(index)
                        ?.optString(PACKAGE_NAME_KEY)
                        ?.takeIf { it.isNotBlank() }
                    if (packageName != null) {
                        add(packageName)
                    }
                }
            }.distinct()
        } catch (e: JSONException) {
            emptyList()
        }
    }
}
